/*
 * Contract for reporting with string key-value parameters and for shielding an account, each
 * sending its outcome to a ReportResultLisenter.
 */
package com.netease.nim.uikit.listener;

import java.util.Map;

public interface ReportAndShieldContactLisenter {
    void report(Map<String,String> params,ReportResultLisenter lisenter);
    void shiled(String account,ReportResultLisenter lisenter);
}
