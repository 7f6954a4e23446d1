/*
 * Lists the user's real-name records under a custom title bar, with a footer action and an
 * empty-state view. The list is fetched again in every onResume through the presenter, and its
 * success callback replaces all rows. Tapping a row child stores that record's cerId in the shared
 * id field and shows one of two confirm dialogs. Confirming dismisses the dialog and sends id to
 * the presenter as a set-default or a delete request. The right title text and the footer text
 * both call the same presenter onClick.
 */
package com.solveren.haima.activity.myActivity.setListActivity.authenticationActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.DataInfo.NameListInfo;
import com.solveren.haima.Model.NameListModel;
import com.solveren.haima.Presenter.NameListPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.MyHomeAdapter.NameListAdapter;
import com.solveren.haima.contract.NameListContract;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.OutDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @inspect 实名认证列表界面
 */

public class NameListActivity extends BaseNetActivity implements BaseNetActivity.CustomInterface, NameListContract.View {
    private ImageView mTitleBartTvLeft;
    private TextView mTitleBartTvRight;
    private RecyclerView mRvSetting;
    private NameListPresenter mNameListPresenter;
    private NameListAdapter mNameListAdapter;
    private List<NameListInfo.DataBean> data;
    private TextView mTvOut;
    private OutDialog mDeleteDialog;
    private OutDialog mDefaultDialog;
    /**
     * Shared between the row click handler and the dialog confirm listeners: it holds the cerId of
     * the last row tapped, so a confirm always acts on that record.
     */
    private int id;
    private ImageView ivMsg;
    private TextView tvMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_info_home);
    }

    @Override
    protected void initView() {
        initTitleBar(false, false, false);

        // findID is this class's callback for the custom bar; initListener dereferences the title
        // views it assigns, so it has to have run before initListener.
        setCustomInterface(this);
        setCustomBar(true, R.layout.base_bar_right_text);
        mRvSetting = (RecyclerView) findViewById(R.id.rv_setting);

    }

    @Override
    public void findID(View mView) {
        mTitleBartTvLeft = (ImageView) mView.findViewById(R.id.title_bart_tv_left);
        TextView mTitleBartTvMiddle = (TextView) mView.findViewById(R.id.title_bart_tv_middle);
        mTitleBartTvRight = (TextView) mView.findViewById(R.id.title_bart_tv_right);

        mTitleBartTvLeft.setBackgroundResource(R.mipmap.nav_return);
        mTitleBartTvMiddle.setText("实名认证");
        mTitleBartTvRight.setText(getResources().getString(R.string.add_to));
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        mNameListAdapter = new NameListAdapter(R.layout.name_list_item, data);
        mRvSetting.setLayoutManager(new LinearLayoutManager(this));

        // The footer is added before setAdapter, and its text view is kept so a click listener can
        // be attached to it in initListener.
        View mFootView = UIUtils.inflate(R.layout.set_info_foot);
        mNameListAdapter.addFooterView(mFootView);

        mTvOut = (TextView) mFootView.findViewById(R.id.tv_out);
        mTvOut.setText(getResources().getString(R.string.name_authentication_three));

        // The empty view's icon and text are only changed in success, and only when the fetched
        // list comes back empty.
        View mViewEmpty = UIUtils.inflate(R.layout.view_empty);
        ivMsg = (ImageView) mViewEmpty.findViewById(R.id.iv_msg);
        tvMsg = (TextView) mViewEmpty.findViewById(R.id.tv_msg);

        mNameListAdapter.setEmptyView(mViewEmpty);
        mRvSetting.setAdapter(mNameListAdapter);

        WeakReference<NameListActivity> mWeakReference = new WeakReference<>(this);
        mNameListPresenter = new NameListPresenter(mWeakReference.get(), new NameListModel(), mWeakReference.get());
        // The two dialogs differ only in their message; each gets its confirm action in
        // initListener.
        mDefaultDialog = new OutDialog(mWeakReference.get(), R.style.dialog_custom, getResources().getString(R.string.default_name_authentication));
        mDeleteDialog = new OutDialog(mWeakReference.get(), R.style.dialog_custom, getResources().getString(R.string.delete_name_authentication));
    }

    @Override
    protected void initListener() {
        mTitleBartTvLeft.setOnClickListener(v -> finish());
        mTitleBartTvRight.setOnClickListener(v -> mNameListPresenter.onClick());
        mTvOut.setOnClickListener(v -> mNameListPresenter.onClick());
        mNameListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_btn:
                    // The set-default dialog is offered only for records whose approve flag is
                    // false; tapping an approved record does nothing.
                    boolean flag = data.get(position).getApprove();
                    if (!flag) {
                        id = data.get(position).getCerId();
                        mDefaultDialog.show();
                    }
                    break;
                case R.id.iv_delete:
                    // Delete is offered for any record, whatever its approve flag.
                    id = data.get(position).getCerId();
                    mDeleteDialog.show();
                    break;
            }
        });

        mDefaultDialog.setOutListener(() -> {
            mDefaultDialog.dismiss();
            // The second argument is always true here, so this path only ever requests the default
            // state.
            mNameListPresenter.defaultAuth(id, true);
        });

        mDeleteDialog.setOutListener(() -> {
            mDeleteDialog.dismiss();
            mNameListPresenter.deleteAuth(id);

        });

    }

    @Override
    public void success(NameListInfo nameListInfo) {
        data.clear();
        data.addAll(nameListInfo.getData());
        // The empty-state text and icon are set only for an empty result and are not reset when
        // rows come back later.
        if (data.size() == 0) {
            tvMsg.setText(getResources().getString(R.string.empty_content));
            ivMsg.setBackgroundResource(R.mipmap.empty_content);
        }
        mNameListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is refetched every time the screen resumes, so changes made on another screen
        // show up on return; this needs the presenter from initData to exist already.
        mNameListPresenter.getList();
    }


}
