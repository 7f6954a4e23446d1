/*
 * Wraps the Weibo SDK for one Activity: the constructor installs the SDK with an AuthInfo, login()
 * starts SSO authorization, and shareWb() shares a web page card with a thumbnail. Both flows
 * finish outside this class, so the host Activity must forward onActivityResult for login and
 * onNewIntent for sharing. Each forward is ignored until the matching flow has created its
 * handler. A valid authorization is posted to the UI thread and passed to the optional WbLogin
 * listener as uid and token.
 */
package com.solveren.haima.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solveren.haima.global.ThirdPartyData;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 新浪Wb工具类
 */

public class WbHelpUtil {
    private final Activity mActivity;
    private SsoHandler mSsoHandler;
    private WbShareHandler mShareHandler;
    private WbLogin mLogin;

    public WbHelpUtil(Activity activity) {
        mActivity = activity;
        // AuthInfo bundles the app key, redirect URL and ThirdPartyData.SCOPE; installing it here
        // means every later login or share on this instance runs against this configuration.
        AuthInfo authInfo = new AuthInfo(mActivity, "YOUR_WEIBO_APP_KEY", "http://account.example/weibo/hmLogin",
                ThirdPartyData.SCOPE);

        WbSdk.install(mActivity, authInfo);
    }

    public void login() {
        // A fresh SsoHandler is made on each login and kept so onActivityResult can hand it the
        // authorization result.
        mSsoHandler = new SsoHandler(mActivity);
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    public void shareWb(String actionUrl, String title, String content, String imgUrl) {
        // The share handler is created once and reused, so onNewIntent delivers results through
        // the handler that sent the share.
        if (mShareHandler == null) {
            mShareHandler = new WbShareHandler(mActivity);
        }

        mShareHandler.registerApp();

        // The thumbnail loads asynchronously and the share is sent from Glide's callback, so
        // shareWb returns before anything reaches Weibo; if the image fails to load, the page is
        // still shared without a thumbnail.
        Glide.with(mActivity).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                share(actionUrl, title, content, compressImage(resource));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                share(actionUrl, title, content, null);
            }
        });
    }

    private void share(String actionUrl, String title, String content, Bitmap bitmap) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        WebpageObject webpageObject = getWbObject(actionUrl, title, content, bitmap);
        weiboMultiMessage.mediaObject = webpageObject;
        mShareHandler.shareMessage(weiboMultiMessage, false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent, WbShareCallback callback) {
        if (mShareHandler != null) {
            mShareHandler.doResultIntent(intent, callback);
        }
    }

    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // The token is checked on the UI thread and only a valid session reaches the listener;
            // an invalid one is dropped, as is a cancel.
            mActivity.runOnUiThread(() -> {
                if (token.isSessionValid()) {
                    setLogin(token.getUid(), token.getToken());
                }
            });
        }

        @Override
        public void cancel() {

        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            // A failure only shows the SDK's error text; the WbLogin listener is not called.
            ToastUtil.showToast(errorMessage.getErrorMessage());
        }
    }

    public void setWbLogin(WbLogin wbLogin) {
        this.mLogin = wbLogin;
    }

    /**
     * With no listener set, a successful login result is discarded.
     */
    private void setLogin(String unionId, String token) {
        if (mLogin != null) {
            mLogin.login(unionId, token);
        }
    }

    public interface WbLogin {
        /**
         * 微博授权成功信息
         */
        void login(String unionId, String token);
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj(String actionUrl, String title, String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        textObject.title = title;
        textObject.actionUrl = actionUrl;
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWbObject(String actionUrl, String title, String text, Bitmap bitmap) {
        WebpageObject mediaObject = new WebpageObject();
        // A new GUID per share gives each web page object its own identify value.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = text;
        // bitmap is null when the image load failed.
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = actionUrl;
        mediaObject.defaultText = "网页链接";
        return mediaObject;
    }

    /**
     * 缩略图不能过大
     */
    private static Bitmap compressImage(Bitmap bitmap) {
        // Size is the pixel data in whole KB; above 32 KB the bitmap is scaled to a fixed 80x80,
        // ignoring aspect ratio. A 100x100 image at 4 bytes per pixel is 40000 bytes, 39 KB, so it
        // becomes 80x80 (25600 bytes, 25 KB); an image of exactly 32 KB is kept.
        int size = bitmap.getByteCount() / 1024;

        if (size > 32) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
        }

        return bitmap;
    }
}
