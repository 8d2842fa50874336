package com.telriro.ezcxdriver.model.entity.user;

import java.util.Map;

/**
 * Alipay's payV2 result map read into its three keys: resultStatus ("9000" paid, "8000" pending,
 * others failed), result and memo. A null map or a missing key leaves the value null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
