/*
 * Agreement screen: shows a web page in the X5 web view and exposes JsAgreeSupport to its scripts.
 * When the page calls agree, the first cached login row picks the next step: merchant type 1 shows
 * a dialog whose out listener opens BindingPhoneActivity, type 2 opens AccountBaseActivity, both
 * with request 1. onActivityResult then acts on the result code alone, opening SellerHomeActivity
 * on 1 and closing on 2.
 */
package com.solveren.haima.activity.seller.sellerLogin;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.resetPhoneActivity.BindingPhoneActivity;
import com.solveren.haima.activity.seller.sellerLogin.register.AccountBaseActivity;
import com.solveren.haima.activity.seller.sellerManager.SellerHomeActivity;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.AgreeDialog;

import java.lang.ref.WeakReference;

import org.litepal.LitePal;

public class SellerAgreeActivity extends BaseX5Activity {

    private Intent mIntent;

    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.seller_agree), getResources().getColor(R.color.seller_text));
    }

    @Override
    protected void initData() {
        AgreeDialog dialog = new AgreeDialog(this, R.style.dialog_custom, getResources().getString(R.string.agree_dialog_title),
                getResources().getString(R.string.agree_dialog_text));
        WeakReference<SellerAgreeActivity> mWeakReference = new WeakReference<>(this);
        setWebView("https://h5.example/html/xuzhi.html",
                new JsAgreeSupport(mWeakReference.get(), dialog));
        // The phone-binding screen gets type "agree"; its result returns through onActivityResult.
        dialog.setOutListener(() -> {
            dialog.dismiss();
            mIntent = new Intent(SellerAgreeActivity.this, BindingPhoneActivity.class);
            mIntent.putExtra("type", "agree");
            startActivityForResult(mIntent, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so results from both child screens are handled alike;
        // codes other than 1 or 2 leave this screen showing.
        switch (resultCode) {
            case 1:
                mIntent = new Intent(SellerAgreeActivity.this, SellerHomeActivity.class);
                startActivity(mIntent);
                finish();
                break;
            case 2:
                finish();
                break;
        }
    }

    // Bridge called from the agreement page's JavaScript.
    public static class JsAgreeSupport {
        /**
         * Held for the bridge's lifetime; the constructor casts its Activity argument, so it must
         * be a SellerAgreeActivity.
         */
        private final SellerAgreeActivity mActivity;
        private final AgreeDialog mDialog;

        public JsAgreeSupport(Activity mActivity, AgreeDialog mDialog) {
            this.mActivity = (SellerAgreeActivity) mActivity;
            this.mDialog = mDialog;
        }

        @JavascriptInterface
        public void agree() {
            // JavaScript interface calls arrive off the main thread, so the work is posted to run
            // on the web view's thread.
            mActivity.getX5Wb().post(() -> {
                // Expects at least one cached login row and reads only the first; merchant types
                // other than 1 and 2 do nothing.
                BuyerLoginCache mLoginInfo = LitePal.findAll(BuyerLoginCache.class).get(0);
                switch (mLoginInfo.getUserMerchantType()) {
                    case 1:
                        mDialog.show();
                        break;
                    case 2:
                        Intent mIntent = new Intent(mActivity, AccountBaseActivity.class);
                        mActivity.startActivityForResult(mIntent, 1);
                        break;
                }
            });
        }

        @JavascriptInterface
        public int getPx() {
            // Lets the page ask for 72dp as converted by UIUtils.dp2px.
            return UIUtils.dp2px(72);
        }
    }
}
