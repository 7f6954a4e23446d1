/*
 * A share sheet that reads webUrl, title, content and url from the intent and passes them to a
 * sharing helper for the tapped icon. The WeChat, moments, QQ and space icons call two helpers,
 * each with a boolean flag that selects the target; Weibo has its own helper; the link icon copies
 * webUrl to the clipboard. Results come back through two routes: the QQ helper gets every
 * onActivityResult, and the Weibo helper gets each new intent. This activity is itself the
 * WbShareCallback that shows a toast for success, cancel or failure. The cancel button, the close
 * button and the back key all leave through UIUtils.dialogBack.
 */
package com.solveren.haima.activity.toolActivity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.util.CopyLinkTextUtil;
import com.solveren.haima.util.QQHelpUtil;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.util.WbHelpUtil;
import com.solveren.haima.util.WxHelpUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sina.weibo.sdk.share.WbShareCallback;

public class ShareActivity extends BaseNormalActivity implements WbShareCallback {

    private String webUrl;
    private String title;
    private String content;
    private String url;
    private TextView mTvClose;
    private TextView mTvCancel;
    private WxHelpUtil mWxHelpUtil;
    private QQHelpUtil mQQHelpUtil;
    private WbHelpUtil mWbHelpUtil;
    private QMUIRadiusImageView mIvWx;
    private QMUIRadiusImageView mIvWxMoments;
    private QMUIRadiusImageView mIvQq;
    private QMUIRadiusImageView mIvSpace;
    private QMUIRadiusImageView mIvWb;
    private QMUIRadiusImageView mIvLink;

    @Override
    protected void initData() {
        mIvWx = findViewById(R.id.iv_wx);
        mIvWxMoments = findViewById(R.id.iv_wx_moments);
        mIvQq = findViewById(R.id.iv_qq);
        mIvSpace = findViewById(R.id.iv_space);
        mIvWb = findViewById(R.id.iv_wb);
        mIvLink = findViewById(R.id.iv_link);

        mTvCancel = findViewById(R.id.tv_cancel);
        mTvClose = findViewById(R.id.tv_close);

        // Each helper gets this activity, and initListener relies on them, so initData must run
        // first.
        mWxHelpUtil = new WxHelpUtil(ShareActivity.this);
        mQQHelpUtil = new QQHelpUtil(ShareActivity.this);
        mWbHelpUtil = new WbHelpUtil(ShareActivity.this);

        Intent intent = getIntent();
        // Missing extras become the text "null" and are passed on unchanged to the helpers.
        webUrl = "" + intent.getStringExtra("webUrl");
        title = "" + intent.getStringExtra("title");
        content = "" + intent.getStringExtra("content");
        url = "" + intent.getStringExtra("url");
    }

    @Override
    protected void initListener() {
        mIvWx.setOnClickListener(view -> {
            // The WeChat and moments buttons differ only in this boolean flag.
            mWxHelpUtil.shareWxBitmap(webUrl, title, content, url, true);
        });

        mIvWxMoments.setOnClickListener(view -> {
            mWxHelpUtil.shareWxBitmap(webUrl, title, content, url, false);
        });

        mIvQq.setOnClickListener(view -> {
            // The QQ and space buttons differ only in the last flag.
            mQQHelpUtil.shareToQQ(webUrl, title, content, url, true);
        });

        mIvSpace.setOnClickListener(view -> {
            mQQHelpUtil.shareToQQ(webUrl, title, content, url, false);
        });

        mIvWb.setOnClickListener(view -> {
            mWbHelpUtil.shareWb(webUrl, title, content, url);
        });

        mIvLink.setOnClickListener(view -> {
            // Only webUrl is copied; title, content and image url are not used here.
            CopyLinkTextUtil.getInstance(ShareActivity.this).CopyUrl(webUrl);
            ToastUtil.showToast("已复制到剪切板！");
        });

        mTvCancel.setOnClickListener(view -> {
            UIUtils.dialogBack(ShareActivity.this);
        });

        mTvClose.setOnClickListener(view -> {
            UIUtils.dialogBack(ShareActivity.this);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the QQ helper, whatever the request code.
        mQQHelpUtil.shareResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands new intents, together with this activity, to the Weibo helper; the onWbShare
        // methods below implement WbShareCallback.
        mWbHelpUtil.onNewIntent(intent, ShareActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back runs dialogBack and still passes the key to the superclass.
            UIUtils.dialogBack(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.share_dialog;
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.showToast("分享关闭");
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.showToast("分享失败");
    }
}
