/*
 * Read-only record of one account transaction: amount and time as text, a memo, plus integer pay
 * status and type codes.
 */
package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

public class TranRec extends BaseBean<TranRec> {
    private String uwrAmt;
    private int payStatus;
    private String uwrTm;
    private String uwrMemo;
    private int uwrType;

    public String getUwrMemo() {
        return uwrMemo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getUwrAmt() {
        return uwrAmt;
    }

    public int getUwrType() {
        return uwrType;
    }

    public String getUwrTm() {
        return uwrTm;
    }
}
