/*
 * Shows the customer-service chat settings as a one-row list and opens the greeting editor when
 * that row is tapped. initData builds one ChatBean for each entry in mTitle and binds them to a
 * vertical RecyclerView through ChatAdapter. initListener then attaches the click handler to that
 * adapter, so it needs initData to have run first.
 */
package com.solveren.haima.activity.seller.sellerManager.chatManage;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.Bean.ChatBean;
import com.solveren.haima.adapter.SellerAdapter.ChatAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家-店铺-客服-聊天管理
 */

public class ChatManageActivity extends BaseNetActivity {

    private RecyclerView mRvSetting;
    /**
     * Each entry becomes one list row in the same order, so a row's position is its index here,
     * and the click switch relies on that.
     */
    private final String[] mTitle = {"开场白"};
    private ChatAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_manage);
    }

    @Override
    protected void initView() {
        initTitleBar(true, true, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources()
                .getString(R.string.chat_manage), getResources().getColor(R.color.seller_text));
    }

    @Override
    protected void initData() {
        mRvSetting = (RecyclerView) findViewById(R.id.rv_setting);
        List<ChatBean> chats = new ArrayList<>();
        mAdapter = new ChatAdapter(R.layout.shop_home_item, chats);
        for (String str : mTitle) {
            chats.add(new ChatBean(str, ""));
        }
        mRvSetting.setLayoutManager(new LinearLayoutManager(ChatManageActivity.this));
        mRvSetting.setAdapter(mAdapter);

    }

    @Override
    protected void initListener() {
        // Position 0, the only row, opens ChatRemarkActivity; any other position is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    startActivity(new Intent(ChatManageActivity.this, ChatRemarkActivity.class));
                    break;
            }
        });
    }
}
