/*
 * Lists the seller's bank cards and lets the user add or delete them. initData builds the list
 * with a footer, creates the presenter and the delete confirmation dialog, and asks for the list.
 * Adding a card opens another screen for a result, and a matching result reloads the list.
 * Deleting goes through three steps: a row's delete button records the card id and shows the
 * confirmation, the confirmation opens a payment password dialog, and the entered password goes to
 * the presenter with the stored id. success replaces the rows shown.
 */
package com.solveren.haima.activity.seller.sellerManager.accountCapital;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.DataInfo.BankCardListInfo;
import com.solveren.haima.Model.BankCardManageModel;
import com.solveren.haima.Presenter.BankCardManagePresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.NormalActivity;
import com.solveren.haima.activity.seller.sellerManager.shopInformation.ModifyTransactionActivity;
import com.solveren.haima.activity.seller.sellerManager.shopOnline.AddBankActivity;
import com.solveren.haima.adapter.AccountAdapter.BankCardAdapter;
import com.solveren.haima.contract.BankCardManageContract;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.OutDialog;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡管理
 */
public class BankCardManageActivity extends NormalActivity implements BankCardManageContract.View {

    private ImageView mTvBack;
    private RecyclerView mRvBankManage;
    private QMUIRoundButton mAddCard;
    /**
     * Shared with the adapter; success refills this same instance in place.
     */
    private List<BankCardListInfo.DataBean> data;
    private BankCardAdapter mBankCardAdapter;
    private BankCardManagePresenter mBankCardManagePresenter;
    private OutDialog mSellerOutDialog;
    private Intent mIntent;

    private void initView() {
        mTvBack = findViewById(R.id.tv_back);
        mRvBankManage = findViewById(R.id.rv_bank_manage);
        mAddCard = findViewById(R.id.add_card);
    }

    @Override
    protected void initData() {
        initView();
        data = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The adapter gets a footer but no header, so an adapter position maps straight to an
        // index in data.
        mBankCardAdapter = new BankCardAdapter(R.layout.bank_card_item, data);
        View foot = UIUtils.inflate(R.layout.bank_card_foot);
        mBankCardAdapter.addFooterView(foot);
        mRvBankManage.setLayoutManager(manager);
        mRvBankManage.setAdapter(mBankCardAdapter);
        //弱引用
        WeakReference<BankCardManageActivity> activity = new WeakReference<>(this);
        mBankCardManagePresenter = new BankCardManagePresenter(activity.get(), new BankCardManageModel(), activity.get());
        // Built once and reused for every delete; its listener is set in initListener.
        mSellerOutDialog = new OutDialog(activity.get(), R.style.dialog_custom, getResources().getString(R.string.delete_bank_msg));
        // The list loads only here and after a successful add; unlike the balance screen, nothing
        // reloads on resume.
        mBankCardManagePresenter.getList();
    }




    @Override
    protected void initListener() {
        //返回
        mTvBack.setOnClickListener(v -> finish());
        //添加卡
        mAddCard.setOnClickListener(v -> {
            mIntent = new Intent(this, AddBankActivity.class);
            // Request code 1 pairs with the check in onActivityResult; the extra is read by
            // AddBankActivity.
            mIntent.putExtra("isTradePsw", true);
            startActivityForResult(mIntent, 1);
        });

        //条目点击事件
        mBankCardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_delete:
                    // Stored in a field because the password callback runs later and needs to know
                    // which card to delete.
                    cardId = data.get(position).getBcardId();
                    //点击后会弹出弹窗
                    mSellerOutDialog.show();
                    break;
                default:
                    break;
            }
        });
        //删除银行卡对话框，提示
        mSellerOutDialog.setOutListener(() -> {
            mSellerOutDialog.dismiss();
            payDialog();
        });

    }

    /**
     * Holds the id from the last tapped delete button until the password is entered; a new tap
     * overwrites it.
     */
    private int cardId;


    /**
     * 支付密码,提示
     */
    private void payDialog() {
        PayPassDialog payPassDialog = new PayPassDialog(this);
        PayPassView payViewPass = payPassDialog.getPayViewPass();
        payViewPass.setCloseImgView(R.mipmap.icon_close);
        //交易密码提示
        payViewPass.setHintText(getResources().getString(R.string.transaction_password_msg));
        payViewPass.setTvHintColor(getResources().getColor(R.color.seller_text));
        payViewPass.setTvHintSize(17.0f);
        //找回交易密码
        payViewPass.setForgetText(getResources().getString(R.string.find_transaction_password));
        payViewPass.setForgetColor(getResources().getColor(R.color.transaction_password));
        payViewPass.setForgetSize(12.0f);

        payPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // The dialog is closed before the request is sent; the list is refreshed only if
                // the presenter later calls success.
                payPassDialog.dismiss();
                //删除银行卡
                mBankCardManagePresenter.deleteBank(cardId, passContent);

            }

            @Override
            public void onPayClose() {
                payPassDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                //找回支付密码，跳转到修改密码界面
                mIntent = new Intent(BankCardManageActivity.this, ModifyTransactionActivity.class);
                startActivity(mIntent);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bank_card_manage;
    }


    /**
     * 来自AddBankActivity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 together with result code 2 triggers a reload; any other result leaves
        // the list unchanged.
        if (requestCode == 1 && resultCode == 2) {
            mBankCardManagePresenter.getList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理查询银行卡
     */
    @Override
    public void success(BankCardListInfo info) {
        // An empty result clears every row and leaves just the footer.
        data.clear();
        data.addAll(info.getData());
        mBankCardAdapter.notifyDataSetChanged();
    }
}
