/*
 * Shows the account balance screen: a header with the balance, two further amounts and a payment
 * entry, then a list of rows and a footer, all inside one RecyclerView. initData builds the views
 * and the presenter, and initListener forwards refresh and click events to that presenter. Each
 * onResume asks the presenter for data. The presenter answers through success, onCompleted and
 * initView(List): the first two stop the pull-to-refresh spinner, and success and initView(List)
 * update the header or the rows.
 */
package com.solveren.haima.activity.seller.sellerManager.accountCapital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solveren.haima.DataInfo.AccountCapitalInfo;
import com.solveren.haima.Model.AccountCapitalModel;
import com.solveren.haima.Presenter.AccountCapitalPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.AccountAdapter.AccountCapitalAdapter;
import com.solveren.haima.adapter.Bean.AccountCapitalBean;
import com.solveren.haima.contract.AccountCapitalContract;
import com.solveren.haima.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 账户资金
 */
public class AccountCapitalActivity extends BaseNormalActivity implements AccountCapitalContract.View {

    private ImageView mTvBack;
    private TextView mTvExtract;
    private TextView mTvCapitalNumber;
    private TextView mTvCapitalUnit;
    private TextView mTvTransactionNumber;
    private TextView mTvCashNumber;
    private TextView mTvCash;
    private RecyclerView mRvAccount;
    private LinearLayout mLlPayment;
    private AccountCapitalAdapter mAccountCapitalAdapter;
    /**
     * The list handed to the adapter at construction; initView(List) refills this same instance in
     * place instead of assigning a new one.
     */
    private List<AccountCapitalBean> mBeans;
    private SwipeRefreshLayout mSwipeRefresh;
    private AccountCapitalPresenter mPresenter;


    /**
     * Finds only views in the activity layout; the header's views are found later in initData,
     * once the header has been inflated.
     */
    private void initView() {
        mTvBack = findViewById(R.id.tv_back);
        mTvExtract = findViewById(R.id.tv_extract);
        mRvAccount = findViewById(R.id.rv_account);
        mSwipeRefresh = findViewById(R.id.swipe_refresh);
        mTvCash = findViewById(R.id.tv_cash);
    }


    @Override
    protected void initData() {
        initView();
        mBeans = new ArrayList<>();
        mAccountCapitalAdapter = new AccountCapitalAdapter(mBeans);
        //布局管理
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvAccount.setLayoutManager(manager);
        //头视图
        View head = UIUtils.inflate(R.layout.account_capital_head);
        mAccountCapitalAdapter.addHeaderView(head);
        // The header's children are looked up on the inflated head view because they sit inside
        // the adapter's header, not in the activity layout; mLlPayment is among them, so
        // initListener depends on this step having run.
        mTvCapitalNumber = head.findViewById(R.id.tv_capital_number);
        mTvCapitalUnit = head.findViewById(R.id.tv_capital_unit);
        mTvTransactionNumber = head.findViewById(R.id.tv_transaction_number);
        mTvCashNumber = head.findViewById(R.id.tv_cash_number);
        mLlPayment = head.findViewById(R.id.ll_payment);
        //尾巴
        View foot = UIUtils.inflate(R.layout.account_capital_foot);
        mAccountCapitalAdapter.addFooterView(foot);
        mRvAccount.setAdapter(mAccountCapitalAdapter);
        //刷新颜色
        mSwipeRefresh.setColorSchemeResources(R.color.bg_shade_red_start);
        WeakReference<AccountCapitalActivity> activity = new WeakReference<>(this);
        // The weak reference is read at once while the activity is alive, so the presenter gets
        // the activity itself as both its first and third arguments.
        mPresenter = new AccountCapitalPresenter(activity.get(), new AccountCapitalModel(), activity.get());
        mPresenter.initView();
    }

    @Override
    protected void initListener() {
        //刷新
        mSwipeRefresh.setOnRefreshListener(() -> mPresenter.getData());
        //子条目点击事件
        mAccountCapitalAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.initClick(position));
        //返回
        mTvBack.setOnClickListener(v -> mPresenter.initClick(R.id.tv_back));
        mTvExtract.setOnClickListener(v -> mPresenter.initClick(R.id.tv_extract));
        mTvCash.setOnClickListener(v -> mPresenter.initClick(R.id.tv_cash));
        mLlPayment.setOnClickListener(v -> mPresenter.initClick(R.id.ll_payment));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.account_capital_home;
    }

    @Override
    public void initView(List<AccountCapitalBean> accounts) {
        // Clearing and then refilling the shared list, followed by a full notify, redraws every
        // row; an empty list leaves only the header and footer.
        mBeans.clear();
        mBeans.addAll(accounts);
        mAccountCapitalAdapter.notifyDataSetChanged();
    }

    @Override
    public void success(AccountCapitalInfo info) {
        // The spinner is turned off before the header is filled, so it stops even if filling the
        // header fails.
        mSwipeRefresh.setRefreshing(false);
        upView(info);
    }

    @Override
    public void onCompleted() {
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches fresh figures each time the screen comes to the front, including the first time.
        // mPresenter must already exist from initData.
        mPresenter.getData();
    }

    /**
     * 赋值
     */
    private void upView(AccountCapitalInfo info) {
        // Assumes info.getData() is non-null. The balance is shown unchanged, and each of the
        // other two amounts is passed as the single argument of the account_capital_unit format
        // string.
        mTvCapitalNumber.setText(info.getData().getBalanceMoney());
        mTvCapitalUnit.setText(getResources().getString(R.string.money));
        mTvTransactionNumber.setText(String.format(getResources().getString(R.string.account_capital_unit), info.getData().getNotArrivedMoney()));
        mTvCashNumber.setText(String.format(getResources().getString(R.string.account_capital_unit), info.getData().getCashingMoney()));
    }
}
