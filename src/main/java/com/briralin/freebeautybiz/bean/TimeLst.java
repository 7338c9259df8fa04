/*
 * Typed as a BaseBean of List<TimeLst>, so one response carries a list of these, and the same type
 * describes both a day range and one of its slots.
 */
package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A weekday range ("周一" to "周五") holding its time slots, or one slot ("09:00" to "18:00").
 */
public class TimeLst extends BaseBean<List<TimeLst>> implements Serializable {
    private String start;
    private String end;
    private List<TimeLst> timeList;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public List<TimeLst> getTimeList() {
        // The list is created on first read, so callers get an empty list instead of null and may
        // add slots straight into it.
        if (timeList == null) {
            timeList = new ArrayList<>();
        }
        return timeList;
    }
}
