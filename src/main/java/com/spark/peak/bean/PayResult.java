/*
 * Copies resultStatus and result out of the raw map; a missing key leaves its field null, and
 * other keys such as memo are dropped.
 */
package com.spark.peak.bean;

import java.util.Map;

/**
 * What Alipay's PayTask.payV2 answers: resultStatus ("9000" = paid), result and memo.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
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
