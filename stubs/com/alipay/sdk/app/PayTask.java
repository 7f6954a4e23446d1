// Stand-in for the Alipay SDK's PayTask (billing): there is no Alipay here, so every payment comes
// back unpaid: resultStatus "6001" (cancelled by the user). payV2 blocks like the real one and must
// not run on the main thread.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
