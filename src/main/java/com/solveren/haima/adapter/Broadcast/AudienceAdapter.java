/*
 * Binds chat-room members into audience rows: an avatar loaded through GlideUtil, the nickname,
 * and an icon showing whether the member is muted.
 */
package com.solveren.haima.adapter.Broadcast;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.UIUtils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

public class AudienceAdapter extends BaseQuickAdapter<ChatRoomMember, BaseViewHolder> {

    public AudienceAdapter(int layoutResId, List<ChatRoomMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatRoomMember item) {
        // Options are built on each bind; a missing or failed avatar shows the all_bg_fail image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.all_bg_fail)//图片加载出来前，显示的图片
                .error(R.mipmap.all_bg_fail);  //图片加载失败后，显示的图片
        GlideUtil.load(UIUtils.getContext(), item.getAvatar(), ((ImageView) holder.getView(R.id.iv_icon)), options);
        holder.setText(R.id.tv_name, item.getNick());
        // Both branches set the background, so a recycled row never keeps the previous member's
        // mute icon.
        if (item.isMuted()) {
            holder.setBackgroundRes(R.id.iv_state, R.mipmap.live_icon_prohibit_a);
        } else {
            holder.setBackgroundRes(R.id.iv_state, R.mipmap.live_icon_prohibit_d);
        }
    }
}
