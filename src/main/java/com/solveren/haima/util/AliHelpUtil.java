package com.solveren.haima.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝工具类
 */
public class AliHelpUtil {
    private final Activity mActivity;
    private AliPayListener mListener;

    public AliHelpUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * Hands the server-issued order string to Alipay. PayTask blocks, so it runs on its own thread;
     * the result is shown and the listener called on the main thread.
     */
    public void pay(final String orderInfo) {
        new Thread(() -> {
            PayTask payTask = new PayTask(mActivity);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            mActivity.runOnUiThread(() -> payEnd(result.get("resultStatus")));
        }).start();
    }

    private void payEnd(String resultStatus) {
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtil.showToast("支付成功");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            ToastUtil.showToast("支付已取消");
        } else {
            ToastUtil.showToast("支付失败");
        }
        // The listener is read now, because callers may set it after pay() started.
        if (mListener != null) {
            mListener.payEnd();
        }
    }

    public void setAliPayListener(AliPayListener listener) {
        this.mListener = listener;
    }

    public interface AliPayListener {
        /**
         * 支付流程结束
         */
        void payEnd();
    }
}
