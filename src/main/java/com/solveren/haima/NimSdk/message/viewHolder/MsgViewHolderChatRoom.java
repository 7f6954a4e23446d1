/*
 * Renders a chat room attachment as one line, "nickname:text", in which the nickname and colon are
 * coloured. The same background selector is used for both message directions. inflateContentView
 * must run before bindContentView, because binding writes to the text view found there.
 */
package com.solveren.haima.NimSdk.message.viewHolder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.solveren.haima.NimSdk.message.attachment.ChatRoomAttachment;
import com.solveren.haima.R;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderChatRoom extends ChatRoomMsgViewHolderBase {


    private TextView mTvContent;

    public MsgViewHolderChatRoom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        ChatRoomAttachment attachment = (ChatRoomAttachment) message.getAttachment();
        String content=attachment.getNickName()+":"+attachment.getNewsText();
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#E399FF"));
        // The span runs from 0 to the content length minus the text length, which is exactly the
        // nickname plus the colon; for "Ann" and "hi", "Ann:hi" has length 6, so indices 0 to 4
        // ("Ann:") are coloured.
        spannableString.setSpan(colorSpan, 0, content.length()-attachment.getNewsText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(spannableString);
    }

    @Override
    public int getContentResId() {
        return R.layout.msg_holder_room;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.chat_room_message_selector;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.chat_room_message_selector;
    }
}
