// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. Payment is a service not rebuilt: payV2 answers unpaid
// (resultStatus "6001", cancelled), unless a test has set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> testAnswer;

    public PayTask(Activity activity) {
    }

    /** Test hook: the result map payV2 gives (e.g. resultStatus "9000"); null to answer unpaid again. */
    public static void setPayAnswerForTest(Map<String, String> answer) {
        testAnswer = answer == null ? null : new HashMap<>(answer);
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = testAnswer;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "payment not available");
        return result;
    }
}
