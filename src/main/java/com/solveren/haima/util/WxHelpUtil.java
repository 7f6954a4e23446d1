/*
 * Wraps the WeChat open SDK for login, payment and web page sharing. The constructor creates the
 * IWXAPI for the app id and registers it, so every later request goes through that registered
 * instance. Login and sharing first check that the WeChat client is installed and otherwise only
 * show a toast. Sharing loads the thumbnail with Glide, shrinks it and sends the page to either a
 * chat or the timeline.
 */
package com.solveren.haima.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solveren.haima.DataInfo.WxPayInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信的工具类
 */
@SuppressWarnings("DefaultFileTemplate")
public class WxHelpUtil {

    private final Context mContext;

    private IWXAPI mApi;

    public WxHelpUtil(Context context) {
        this.mContext = context;
        if (mApi == null) {
            mApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        }
        mApi.registerApp("YOUR_WX_APP_ID");
    }

    public boolean isWX() {
        return mApi.isWXAppInstalled();
    }

    //发起微信登录请求
    public void login(String state) {
        if (isWX()) {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo requests access to the user's profile; the caller's state string is
            // sent with the request and comes back in WeChat's auth response.
            req.scope = "snsapi_userinfo";
            req.state = state;
            mApi.sendReq(req);
        } else {
            ToastUtil.showToast("请先安装微信客户端");
        }
    }

    //发起微信支付请求
    public void sendPayRequest(WxPayInfo wxPayInfo) {
        // Every field except packageValue, including the signature, is copied from the order info
        // inside wxPayInfo; packageValue is the fixed Sign=WXPay value.
        PayReq payRequest = new PayReq();
        payRequest.appId = wxPayInfo.getDATA().getORDERINFO().getAPPID();
        payRequest.partnerId = wxPayInfo.getDATA().getORDERINFO().getPARTNERID();
        payRequest.prepayId = wxPayInfo.getDATA().getORDERINFO().getPREPAYID();
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = wxPayInfo.getDATA().getORDERINFO().getNONCESTR();
        payRequest.timeStamp = wxPayInfo.getDATA().getORDERINFO().getTIMESTAMP();
        payRequest.sign = wxPayInfo.getDATA().getORDERINFO().getORDERSIGN();
        mApi.sendReq(payRequest);
    }

    /**
     * 分享web
     *
     * @param actionUrl 　网页链接
     * @param title       　标题
     * @param text        　内容
     * @param imgUrl      　图片地址
     * @param isSession   　分享到会话(true)还是朋友圈(false)
     */
    public void shareWxBitmap(String actionUrl, String title, String text, String imgUrl, boolean isSession) {
        if (!isWX()) {
            ToastUtil.showToast("请先安装微信客户端");
            return;
        }

        WxHelpUtil mWxHelpUtil = new WxHelpUtil(mContext);

        // Loading is asynchronous, so the share is sent later from Glide's callback; a failed load
        // still shares the page, only without a thumbnail.
        Glide.with(mContext).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mWxHelpUtil.shareWeb(actionUrl, title, text, isSession, compressImage(resource));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                mWxHelpUtil.shareWeb(actionUrl, title, text, isSession, null);
            }
        });
    }

    /**
     * 分享Web
     */
    private void shareWeb(String webpageUrl, String title, String description, boolean isSession, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // bitmap may be null here, when the thumbnail failed to load.
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // isSession true sends to a chat (WXSceneSession), false to the Moments timeline
        // (WXSceneTimeline).
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        req.userOpenId = "YOUR_WX_APP_ID";
        mApi.sendReq(req);
    }

    /**
     * 微信图片不能过大
     */
    private static Bitmap compressImage(Bitmap bitmap) {
        // Bitmaps with more than 32 KB of pixel data are scaled to a fixed 80x80 regardless of
        // aspect ratio: 200x100 at 4 bytes per pixel is 80000 bytes, 78 KB, and becomes 80x80, 25
        // KB.
        int size = bitmap.getByteCount() / 1024;

        if (size > 32) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
        }

        return bitmap;
    }
}
