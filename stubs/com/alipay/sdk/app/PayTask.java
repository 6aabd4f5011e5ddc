/*
 * Stand-in for the Alipay app-pay SDK's PayTask (com.alipay.sdk.app). Billing: there is no Alipay
 * here, so a payment is never made and payV2 answers as when the user cancels:
 * {"resultStatus":"6001", "result":"", "memo":"用户中途取消"}.
 *
 * TEST ONLY: PayTask.testAnswersPaid = true makes payV2 answer paid ({"resultStatus":"9000",
 * "result":<the order info>, "memo":""}). Only test code may set it; no app or stub code does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set only by test code: true makes payV2 answer paid (9000). */
    public static volatile boolean testAnswersPaid = false;

    public PayTask(Activity activity) {
    }

    /** Blocks as the real flow does (call it off the main thread); answers the result map. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (testAnswersPaid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo == null ? "" : orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
