/*
 * Shows a pick list whose contents depend on the integer "state" extra. States 1 and 2 show the
 * same five fixed entries under different titles. State 3 shows bank cards that the presenter
 * loads into success(), plus a footer that opens AddBankActivity. A tapped row, or a card just
 * added in AddBankActivity, is written as "name", "id" and "state" into mIntent, returned with
 * result code 202, and the screen closes through UIUtils.dialogBack. initData must run before
 * initListener, because the item click listener is set on mAdapter.
 */
package com.solveren.haima.activity.toolActivity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.DataInfo.BankCardListInfo;
import com.solveren.haima.Model.BankCardManageModel;
import com.solveren.haima.Presenter.BankCardManagePresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.activity.seller.sellerManager.shopOnline.AddBankActivity;
import com.solveren.haima.adapter.AccountAdapter.ListSelectionAdapter;
import com.solveren.haima.adapter.Bean.ListSelectionBean;
import com.solveren.haima.contract.BankCardManageContract;
import com.solveren.haima.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ListSelectionActivity extends BaseNormalActivity implements BankCardManageContract.View {

    /**
     * Fixed entries for states 1 and 2. Each is added with type 1, an empty id and unchecked.
     */
    private final String[] mStrings = {"美元", "日元", "欧元", "英镑", "卢布"};
    private RecyclerView mRvList;
    private TextView mTvClose;
    private ImageView mIvClose;
    private TextView mTvTitle;
    private ListSelectionAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. Rows are appended in place, so the adapter sees them
     * without being given a new list.
     */
    private List<ListSelectionBean> mBeans;
    private Intent mIntent;
    /**
     * Defaults to 0 when the extra is missing. Any value other than 1 to 3 sets no title and
     * attaches no adapter.
     */
    private int state;
    private String isClick;

    private BankCardManagePresenter mBankCardManagePresenter;

    @Override
    protected void initData() {
        initView();

        mBeans = new ArrayList<>();
        mAdapter = new ListSelectionAdapter(mBeans);

        mIntent = getIntent();
        state = mIntent.getIntExtra("state", 0);
        // String concatenation turns a missing extra into the text "null" rather than a null
        // reference.
        isClick = "" + mIntent.getStringExtra("isClick");

        WeakReference<ListSelectionActivity> weakReference = new WeakReference<>(this);
        mBankCardManagePresenter = new BankCardManagePresenter(weakReference.get(), new BankCardManageModel(), weakReference.get());

        mRvList.setLayoutManager(new LinearLayoutManager(weakReference.get()));

        // Called last because every branch needs mBeans, mAdapter and the layout manager to exist.
        setRvAdapter(state);
    }

    private void setRvAdapter(int state) {
        switch (state) {
            case 1:
                mTvTitle.setText(getResources().getString(R.string.cash_currency_title));
                for (String s : mStrings) {
                    ListSelectionBean bean = new ListSelectionBean(1, s, "", false);
                    mBeans.add(bean);
                }
                mRvList.setAdapter(mAdapter);
                break;
            case 2:
                mTvTitle.setText(getResources().getString(R.string.cash_settlement_title));
                for (String s : mStrings) {
                    ListSelectionBean bean = new ListSelectionBean(1, s, "", false);
                    mBeans.add(bean);
                }
                mRvList.setAdapter(mAdapter);
                break;
            case 3:
                mTvTitle.setText(getResources().getString(R.string.cash_bank_title));
                // The footer row opens AddBankActivity with request code 1; its answer is handled
                // in onActivityResult.
                final View view = UIUtils.inflate(R.layout.cash_bank_foot);

                mAdapter.addFooterView(view);
                View rlCashBank = view.findViewById(R.id.cash_bank_foot);
                rlCashBank.setOnClickListener(view1 -> {
                    mIntent = new Intent(ListSelectionActivity.this, AddBankActivity.class);
                    mIntent.putExtra("isTradePsw",true);
                    startActivityForResult(mIntent, 1);
                });
                mRvList.setAdapter(mAdapter);
                // The list starts with only the footer; bank rows are appended by success() once
                // the presenter delivers them.
                mBankCardManagePresenter.getList();
                break;
        }
    }

    private void initView() {
        mTvClose = findViewById(R.id.tv_close);
        mIvClose = findViewById(R.id.iv_close);
        mTvTitle = findViewById(R.id.tv_title);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initListener() {

        mTvClose.setOnClickListener(view -> UIUtils.dialogBack(ListSelectionActivity.this));

        mIvClose.setOnClickListener(view -> UIUtils.dialogBack(ListSelectionActivity.this));

        // Uses mAdapter created in initData. A tapped row is returned in the currency lists
        // (states 1 and 2) and in the bank-card list (state 3).
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (state == 1 || state == 2 || state == 3) {
                // Reads the tapped row from mBeans, so the position must match the adapter's data
                // rows.
                mIntent.putExtra("name", mBeans.get(position).getTitle());
                mIntent.putExtra("id", mBeans.get(position).getId());
                mIntent.putExtra("state", state);
                // Result code 202 carries the choice back to the caller together with the echoed
                // state.
                setResult(202, mIntent);
                UIUtils.dialogBack(ListSelectionActivity.this);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs dialogBack and still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIUtils.dialogBack(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only reacts to request 1 answered with result code 2; other results and null data are
        // ignored.
        if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                if (state == 3) {
                    // A missing extra becomes the text "null" here as well, and it is returned as
                    // the name or id.
                    String bankName = "" + data.getStringExtra("bankName");
                    String cardNum = "" + data.getStringExtra("cardNum");
                    mIntent.putExtra("name", bankName);
                    mIntent.putExtra("id", cardNum);
                    mIntent.putExtra("state", state);
                    setResult(202, mIntent);
                    UIUtils.dialogBack(ListSelectionActivity.this);
                }
            }
        }
    }

    @Override
    public void success(BankCardListInfo info) {
        for (int i = 0; i < info.getData().size(); i++) {
            ListSelectionBean bean;
            // Marks the bank whose name equals the isClick extra as checked. For example, isClick
            // "X" checks the row for bank "X" and leaves the others unchecked.
            if (info.getData().get(i).getBankName().equals(isClick)) {
                bean = new ListSelectionBean(2, info.getData().get(i).getBankName(), info.getData().get(i).getCardNum(), true);
            } else {
                bean = new ListSelectionBean(2, info.getData().get(i).getBankName(), info.getData().get(i).getCardNum(), false);
            }
            mBeans.add(bean);
        }
        // Refreshes the whole list after appending every card in the response.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_selection;
    }
}
