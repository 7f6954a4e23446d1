/*
 * Lists the message notification settings as four rows built from parallel arrays, and reacts to
 * taps on two of them. Row 1 opens the system notification settings for this app, and row 3 opens
 * SellerNewsListActivity. Taps on rows 0 and 2 do nothing.
 */
package com.solveren.haima.activity.seller.sellerManager.newsManage;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.Bean.NewsSetBean;
import com.solveren.haima.adapter.NewsAdapter.NewsSetAdapter;

import java.util.ArrayList;
import java.util.List;

public class SellerNewsSetActivity extends BaseNetActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * The five arrays are read with the same index i in initData, which loops up to mTitle.length.
     * So every array needs at least as many entries as mTitle, and a new row must be added to all
     * five at the same position.
     */
    private final Integer[] mType = {1, 2, 1, 3};
    /**
     * Only the last row has an icon resource; the others hold 0.
     */
    private final Integer[] mIcon = {0, 0, 0, R.mipmap.news_icon_msg_buyer};
    private final String[] mTitle = {"请在“设置”-“通知”开启或关闭", "消息推送", "个性化通知设置", "留言消息"};
    private final String[] mContext = {"", "", "", "建议开启，以免买家留言消息提醒"};
    private final boolean[] mState = {true, true, true, true};

    private NewsSetAdapter mNewsSetAdapter;
    /**
     * Reused for both the notification intent and the fallback, so it holds whichever intent was
     * built last.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_home);
    }

    @Override
    protected void initView() {
        initTitleBar(true, true, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.news_set), getResources().getColor(R.color.seller_text));

    }

    @Override
    protected void initData() {

        List<NewsSetBean> mNewsList = new ArrayList<>();

        mNewsSetAdapter = new NewsSetAdapter(mNewsList);

        // Row i combines entry i of each array. For example, i = 3 gives type 3, the buyer icon,
        // the title 留言消息 and its hint text.
        for (int i = 0; i < mTitle.length; i++) {
            mNewsList.add(new NewsSetBean(mType[i], mIcon[i], mTitle[i], mContext[i],mState[i]));
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(mLinearLayoutManager);

        mRvList.setBackgroundColor(Color.parseColor("#F9F9FB"));
        mRvList.setAdapter(mNewsSetAdapter);

    }

    @Override
    protected void initListener() {

        mNewsSetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Row 3, "留言消息", opens the buyers' messages list (titled the same).
                if (position == 3) {
                    startActivity(new Intent(SellerNewsSetActivity.this, SellerNewsListActivity.class));
                }
                // Row 1, "消息推送", opens the system notification settings.
                if (position == 1) {
                    // The notification settings screen is requested with both the
                    // app_package/app_uid extras and the platform's package extra, so the settings
                    // app can use either form.
                    try {
                        mIntent = new Intent();
                        mIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        mIntent.putExtra("app_package", getPackageName());
                        mIntent.putExtra("app_uid", getApplicationInfo().uid);
                        mIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        startActivity(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mIntent = new Intent();
                        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        mIntent.setData(uri);
                        startActivity(mIntent);
                    }
                }
            }
        });
    }

}
