/*
 * Shows a two-row notification settings list and keeps its second row in step with whether the
 * system allows this app's notifications. initData builds the rows from four parallel arrays.
 * onResume re-checks the permission each time the page comes back to the front, so returning from
 * system settings updates the row. Tapping the second row while it shows the off state opens the
 * system notification settings for this app.
 */
package com.solveren.haima.activity.newsActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.Bean.NewsSetBean;
import com.solveren.haima.adapter.NewsAdapter.NewsSetAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsSetActivity extends BaseNetActivity {

    private RecyclerView mRvList;
    /**
     * mType, mTitle, mContext and mState are read at the same index, so all four must keep the
     * same length; index 1 is the push row that onResume and the click handler update.
     */
    private final Integer[] mType = new Integer[]{1, 4};
    private final String[] mTitle = new String[]{"请在“设置”-“通知”开启或关闭", "消息推送",};
    private final String[] mContext = new String[]{"", "已关闭-前往开启",};
    private final boolean[] mState = new boolean[]{true, false};
    private NewsSetAdapter mNewsSetAdapter;
    private List<NewsSetBean> data;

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
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        mNewsSetAdapter = new NewsSetAdapter(data);
        // The loop is bounded by mTitle.length, so a shorter sibling array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTitle.length; i++) {
            // The second constructor argument is 0 for both rows.
            NewsSetBean bean = new NewsSetBean(mType[i], 0, mTitle[i], mContext[i], mState[i]);
            data.add(bean);
        }
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setBackgroundColor(Color.parseColor("#F9F9FB"));
        mRvList.setAdapter(mNewsSetAdapter);
    }

    @Override
    protected void initListener() {


        mNewsSetAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only position 1 responds, and only while its state is false; tapping it when
            // notifications are already on does nothing.
            if (position == 1) {
                if (!data.get(position).getState()) {
                    //打开
                    gotoSet();
                }
            }
        });

    }

    /**
     * Reads data.get(1), so data must already hold both rows built in initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //检测是否开启通知
        if (!isNotificationEnabled(this)) {
            data.get(1).setState(false);
            data.get(1).setContext("已关闭-前往开启");
        } else {
            data.get(1).setState(true);
            data.get(1).setContext("已开启");
        }
        // Redraws the list so the new text and state of row 1 appear.
        mNewsSetAdapter.notifyDataSetChanged();
    }

    /**
     * Any exception from the compat check makes this report false, which shows the row as off and
     * keeps it tappable.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }


    /**
     * 跳转到系统通知设置
     */
    private void gotoSet() {
        Intent i = new Intent();
        // API 26 and above pass the package through the platform extra for the app's notification
        // page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            i.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //这种方案适用于 API 21——25，即 5.0——7.1 之间的版本可以使用
            i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // app_package and app_uid identify this app to the notification page on these
            // versions.
            i.putExtra("app_package", getPackageName());
            i.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            //其他低版本，使用应用详情页
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // NEW_TASK starts the settings screen as a separate task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

}
