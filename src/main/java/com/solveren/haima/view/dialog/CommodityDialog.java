/*
 * Shows a full-width, undimmed sheet at the bottom of the screen listing the products described by
 * a JSON string. onCreate positions the window, then builds the list in initData before
 * initListener, which needs the adapter that initData creates. Each row's btn_top click sends that
 * row's product id, as a string, to the CommodityListener.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solveren.haima.DataInfo.BroadcastCommodityInfo;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.BroadcastCommodityBean;
import com.solveren.haima.adapter.Broadcast.CommodityDialogAdapter;
import com.solveren.haima.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 直播间商品列表弹窗
 */
public class CommodityDialog extends Dialog {

    private final Activity mActivity;
    /**
     * Parsed by Gson into BroadcastCommodityInfo and read only once, in onCreate, so a dialog
     * always shows the list it was built with.
     */
    private final String json;
    private CommodityListener mListener;
    private TextView mTvNumber;
    private RecyclerView mRvCommodity;
    private CommodityDialogAdapter adapter;
    /**
     * The same list is handed to the adapter, so a click position indexes straight into it.
     */
    private List<BroadcastCommodityBean> beans;

    /**
     * 构造函数
     *
     * @param activity   this
     * @param themeResId 默认样式
     * @param json       商品列表
     */
    public CommodityDialog(Activity activity, int themeResId, String json) {
        super(activity, themeResId);
        this.mActivity = activity;
        this.json = json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_dialog);

        mTvNumber = findViewById(R.id.tv_number);
        mRvCommodity = findViewById(R.id.rv_commodity);

        Window window = getWindow();
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);        //设置底部显示
        if (null != window) {
            // Removing the decor view's padding lets the sheet reach both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        WindowManager windowManager = mActivity.getWindowManager();
        WindowManager.LayoutParams params = null;
        if (null != window) {
            params = window.getAttributes();
        }
        if (null != params) {
            Display display = windowManager.getDefaultDisplay();            //设置宽高
            Point point = new Point();
            display.getSize(point);
            // Width equals the full display width and height wraps the list; dimAmount 0 leaves
            // the screen behind undimmed.
            params.width = point.x;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.0f;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }

        initData();
        initListener();
    }

    private void initData() {
        beans = new ArrayList<>();
        if (!StringUtils.isEmpty(json)) {
            BroadcastCommodityInfo mCommodityInfo = new Gson().fromJson(json, BroadcastCommodityInfo.class);
            // Each product must carry at least one getProductVos entry, since only entry 0
            // supplies the product id, name, price and picture; vpId and porductId come from the
            // product itself.
            for (int i = 0; i < mCommodityInfo.getData().getPeoduct().size(); i++) {
                BroadcastCommodityBean commodityBean = new BroadcastCommodityBean(
                        mCommodityInfo.getData().getPeoduct().get(i).getVpId(),
                        mCommodityInfo.getData().getPeoduct().get(i).getPorductId(),
                        mCommodityInfo.getData().getPeoduct().get(i).getProductVos().get(0).getProductId(),
                        mCommodityInfo.getData().getPeoduct().get(i).getProductVos().get(0).getProductName(),
                        mCommodityInfo.getData().getPeoduct().get(i).getProductVos().get(0).getLowPriceDo(),
                        mCommodityInfo.getData().getPeoduct().get(i).getProductVos().get(0).getProdListPic()
                );
                beans.add(commodityBean);
            }
            // The count is the number of products, e.g. three products format all_commodity_size
            // with "3"; when StringUtils.isEmpty reports json empty, the list stays empty and "0"
            // is used.
            mTvNumber.setText(String.format(mActivity.getResources().getString(R.string.all_commodity_size), mCommodityInfo.getData().getPeoduct().size() + ""));
        } else {
            mTvNumber.setText(String.format(mActivity.getResources().getString(R.string.all_commodity_size), "0"));
        }
        adapter = new CommodityDialogAdapter(R.layout.broadcast_commodity_item, beans);
        mRvCommodity.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCommodity.setAdapter(adapter);
    }

    private void initListener() {
        // Only clicks on a row's btn_top are acted on; clicks on other child views fall to default
        // and do nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_top:
                    // Sends the row's porductId, which is a separate field from the productId
                    // taken from getProductVos entry 0.
                    setCommodity(beans.get(position).getPorductId() + "");
                    break;
                default:
                    break;
            }
        });
    }

    private void setCommodity(String task) {
        if (null != mListener) {
            mListener.commodity(task);
        }
    }

    public void setCommodityListener(CommodityListener listener) {
        this.mListener = listener;
    }

    public interface CommodityListener {
        void commodity(String ProductId);
    }

}
