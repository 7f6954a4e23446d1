/*
 * Lists the chat room members passed in through the starting Intent and lets the user toggle a
 * member's muted state by tapping their row. A tap calls setMuted with the member's room id,
 * account and the inverse of the current flag. setMuted sends this to the NIM ChatRoomService, and
 * only on success does it write the new flag into the list the adapter shows and refresh it. Back,
 * whether by key or by the back text view, goes through UIUtils.dialogBack.
 */
package com.solveren.haima.activity.seller.sellerManager.liveBroadcast;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.Broadcast.AudienceAdapter;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;

import java.util.List;

/**
 * 观众管理
 */
public class AudienceManageActivity extends BaseNormalActivity {
    private TextView mTvBack;
    private RecyclerView mRvAudience;
    private AudienceAdapter mAdapter;
    /**
     * This list is also the adapter's data, so changes to its items show after
     * notifyDataSetChanged.
     */
    private List<ChatRoomMember> mChatRoomMembers;

    @Override
    protected void initData() {
        mTvBack = findViewById(R.id.tv_back);
        mRvAudience = findViewById(R.id.rv_audience);
        // Unchecked cast of the serializable extra stored under "list"; getSerializableExtra
        // yields null when the key is absent.
        mChatRoomMembers = (List<ChatRoomMember>) getIntent().getSerializableExtra("list");
        mAdapter = new AudienceAdapter(R.layout.audience_item, mChatRoomMembers);
        mRvAudience.setLayoutManager(new LinearLayoutManager(this));
        mRvAudience.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        //返回
        mTvBack.setOnClickListener(view -> UIUtils.dialogBack(AudienceManageActivity.this));
        //禁言 监听
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                setMuted(mChatRoomMembers.get(position).getRoomId(),
                        mChatRoomMembers.get(position).getAccount(),
                        position, //返回当前position 用于更新禁言状态
                        //返回禁言状态
                        !mChatRoomMembers.get(position).isMuted()));
    }

    /**
     * Only the back key triggers dialogBack, and every key, back included, is still passed on to
     * super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIUtils.dialogBack(AudienceManageActivity.this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 禁言
     *
     * @param chatRoomID  房间ID
     * @param account     用户ID
     * @param position    当前position
     * @param isMuted     true 禁言/false 解除禁言
     */
    private void setMuted(String chatRoomID, String account, int position, boolean isMuted) {
        // The progress dialog opens before the request, and each of the three callbacks below
        // dismisses it.
        DialogMaker.showProgressDialog(AudienceManageActivity.this,"");
        MemberOption memberOption = new MemberOption(chatRoomID, account);
        // markChatRoomMutedList takes the target state, so sending the inverse of the current flag
        // toggles it: a member shown unmuted is sent true.
        NIMClient.getService(ChatRoomService.class)
                .markChatRoomMutedList(isMuted, memberOption)
                .setCallback(new RequestCallback<ChatRoomMember>() {
                    // The local flag is set from isMuted rather than from the returned member, at
                    // the position captured when the row was tapped.
                    @Override
                    public void onSuccess(ChatRoomMember chatRoomMember) {
                        DialogMaker.dismissProgressDialog();
                        if (isMuted){
                            ToastUtil.showToast("已禁言");
                        }else {
                            ToastUtil.showToast("已解除禁言");
                        }
                        //更新当前 被禁言/已解除 这个人的状态
                        mChatRoomMembers.get(position).setMuted(isMuted);
                        //通知adapter 更新状态
                        mAdapter.notifyDataSetChanged();
                    }

                    // The list is left untouched on failure, so the row keeps its previous state;
                    // the error code is not shown.
                    @Override
                    public void onFailed(int i) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showToast("操作失败！");
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showToast("操作失败！");
                    }
                });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.audience_dialog;
    }
}
