/*
 * Collects a new bank card from five text rows and sends it to the presenter. initData builds one
 * row per title and hint pair, then adds a header and a footer that holds the next button. It also
 * creates the presenter and loads the cached seller records. On a tap of next, the listener reads
 * each row's EditText by adapter position, checks the five values in a fixed order and serialises
 * them, together with the first cached seller's mid, into JSON for the presenter. The token of
 * that same seller goes along with it.
 */
package com.solveren.haima.activity.seller.sellerManager.accountCapital;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.HttpBean.AddBankBean;
import com.solveren.haima.Model.AddBankCardModel;
import com.solveren.haima.Presenter.AddBankCardPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.AccountAdapter.AddBankCardAdapter;
import com.solveren.haima.adapter.Bean.AddBankCardBean;
import com.solveren.haima.contract.AddBankCardContract;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseNormalActivity implements AddBankCardContract.View {


    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private AddBankCardAdapter mAddBankCardAdapter;
    /**
     * Parallel to mtext: index i of each array gives the title and hint for row i, so both must
     * stay the same length, five here.
     */
    private String[] mTitle = {"银行名称：", "开户支行：", "收款人姓名：", "银行账号：", "国际银行号（Swift code）："};
    private String[] mtext = {"请填写正确的银行名称", "请填写正确的开户支行", "请填写真实姓名", "请填写正确的银行账户", "请填写正确的国际银行号"};
    /**
     * Holds the footer's next button, bound in initData; initListener uses it, so initData must
     * run first.
     */
    private ViewHolder holder;
    /**
     * Fields, not locals, so a row whose view is not found on a later tap keeps the value read on
     * an earlier tap.
     */
    private String bankName, accountAddr, payeeName, cardNum, intlBankNum;
    private AddBankCardPresenter mAddBankCardPresenter;
    private List<SellerShopCache> mSellerShopCaches;


    @Override
    protected void initData() {
        mTvTitle.setText("添加银行卡");
        List<AddBankCardBean> addBankCardBeans = new ArrayList<>();
        mAddBankCardAdapter = new AddBankCardAdapter(R.layout.add_bank_item, addBankCardBeans);
        // Builds five beans in title order. With the header at position 0, bank name lands at
        // position 1 and the Swift code at position 5.
        for (int i = 0; i < mTitle.length; i++) {
            addBankCardBeans.add(new AddBankCardBean(mTitle[i], mtext[i]));
        }
        //规定布局方式
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(manager);
        //头视图
        View head = UIUtils.inflate(R.layout.add_bank_head);
        mAddBankCardAdapter.addHeaderView(head);
        //尾巴
        View foot = UIUtils.inflate(R.layout.add_bank_foot);
        mAddBankCardAdapter.addFooterView(foot);
        // The footer is bound through its own holder because tv_next lives in the footer view, not
        // in the activity layout.
        holder = new ViewHolder(foot);

        mRvList.setAdapter(mAddBankCardAdapter);


        WeakReference<AddBankCardActivity> activity = new WeakReference<>(this);
        mAddBankCardPresenter = new AddBankCardPresenter(activity.get(), new AddBankCardModel(), activity.get());
        // Read once when the screen opens, so a login change made while the screen is open is not
        // seen until it is opened again.
        mSellerShopCaches = LitePal.findAll(SellerShopCache.class);
    }

    @Override
    protected void initListener() {
        //点击下一步
        holder.mTvNext.setOnClickListener(v -> {
            // Positions 1 to 5 skip the header at 0 and match the five rows built in initData; for
            // example, i = 4 is the fourth row, the account number.
            for (int i = 1; i < 6; i++) {
                EditText editText = (EditText) mAddBankCardAdapter.getViewByPosition(mRvList, i, R.id.et_text);
                // getViewByPosition can return null for a row with no bound view, and then that
                // field is simply left as it was.
                if (editText != null) {
                    switch (i) {
                        case 1:
                            bankName = String.valueOf(editText.getText());
                            break;
                        case 2:
                            accountAddr = String.valueOf(editText.getText());
                            break;
                        case 3:
                            payeeName = String.valueOf(editText.getText());
                            break;
                        case 4:
                            cardNum = String.valueOf(editText.getText());
                            break;
                        case 5:
                            intlBankNum = String.valueOf(editText.getText());
                            break;
                    }
                }
            }

            // Without a cached seller there is no mid or token to send, so the tap only shows a
            // toast.
            if (mSellerShopCaches.size() > 0) {

                // The checks run in row order and stop at the first empty value, so the user sees
                // one message at a time.
                if (StringUtils.isEmpty(bankName)) {
                    ToastUtil.showToast("银行名称不能为空！");
                    return;

                }

                if (StringUtils.isEmpty(accountAddr)) {
                    ToastUtil.showToast("开户支行不能为空！");
                    return;
                }

                if (StringUtils.isEmpty(payeeName)) {
                    ToastUtil.showToast("收款人姓名不能为空！");
                    return;
                }

                if (StringUtils.isEmpty(cardNum)) {
                    ToastUtil.showToast("银行账号不能为空！");
                    return;
                }

                if (StringUtils.isEmpty(intlBankNum)) {
                    ToastUtil.showToast("国际银行号不能为空！");
                    return;
                }
                AddBankBean addBankBean = new AddBankBean();
                addBankBean.setBankName(bankName);
                addBankBean.setAccountAddr(accountAddr);
                addBankBean.setPayeeName(payeeName);
                addBankBean.setCardNum(cardNum);
                addBankBean.setIntlBankNum(intlBankNum);
                // Only the first cached seller record is used, for both the mid here and the token
                // below.
                addBankBean.setMid(mSellerShopCaches.get(0).getMid());

                // The presenter receives the card as a JSON string plus the token; what happens
                // after that is up to the presenter.
                mAddBankCardPresenter.next(new Gson().toJson(addBankBean), mSellerShopCaches.get(0).getToken());
            } else {
                ToastUtil.showToast("账号失效了！");
            }

        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.add_bank_home;
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    static class ViewHolder {

        @BindView(R.id.tv_next)
        TextView mTvNext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down the helper runs first, and then normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //判断是否是EditText软键盘
            UIUtils.hideEditInput(this, ev);
            return super.dispatchTouchEvent(ev);
        }
        // For all other actions the event goes straight to the window, and falls back to
        // onTouchEvent if the window does not consume it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


}
