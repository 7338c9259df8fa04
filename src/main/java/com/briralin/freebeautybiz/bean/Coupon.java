package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

/**
 * Holds one coupon record: start and end dates as strings, integer codes for scWay, status, type
 * and originate, a limit count, two double amounts max and cut, and a memo. Fields are read-only,
 * and numeric ones read as 0 when absent.
 */
public class Coupon extends BaseBean<Coupon> {
    /**
     * Dates stay unparsed strings, so comparing them needs parsing first.
     */
    private String startDate;
    private String endDate;
    private String id;
    private int scWay;
    private int status;
    private int type;
    private int originate;
    private int limitCount;
    private double max;
    private double cut;
    private String memo;


    public String getId() {
        return id;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getScWay() {
        return scWay;
    }

    public double getMax() {
        return max;
    }

    public double getCut() {
        return cut;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public int getStatus() {
        return status;
    }

    public int getOriginate() {
        return originate;
    }

    public int getType() {
        return type;
    }

    public String getMemo() {
        return memo;
    }
}
