package com.telriro.ezcxdriver.model.entity.user;

import java.util.Map;

/**
 * Alipay's payV2 result map read into resultStatus ("9000" paid, "8000" pending, others failed)
 * and result. A null map or a missing key leaves the value null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
