/*
 * Copies the three string entries of the map returned by an Alipay payV2 call so callers can test
 * the status and log the whole answer.
 */
package com.torratix.xiaoshuo.bean;

import java.util.Map;

/**
 * Alipay's answer to payV2; resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A key missing from the map leaves its field null, and toString then prints null inside its
     * braces.
     */
    public PayResult(Map<String, String> rawResult) {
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

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
