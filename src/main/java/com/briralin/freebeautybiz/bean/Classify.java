package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

/**
 * Carries one category record with read-only fields such as id, sort key, name and picture path,
 * plus a selection flag that is the only field with a setter.
 */
public class Classify extends BaseBean<Classify> {
    private String cdcId;
    private String cdcSort;
    private String cdcPicFullPath;
    private String cdcName;
    private String cdcSsId;
    private String name;
    private String id;
    /**
     * Defaults to false; setIsSelect is the only way to change it in this class.
     */
    private boolean isSelect;

    public String getCdcId() {
        return cdcId;
    }

    public String getCdcSsId() {
        return cdcSsId;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCdcSort() {
        return cdcSort;
    }

    public String getCdcPicFullPath() {
        return cdcPicFullPath;
    }

    public String getCdcName() {
        return cdcName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
