package io.virtualapp.bean;

import java.util.Map;

/**
 * Alipay's answer to payV2: its resultStatus ("9000" paid, "6001" cancelled, ...).
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
