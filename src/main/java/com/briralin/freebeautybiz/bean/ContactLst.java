/*
 * Holds one list entry with an id, code and name, all read-only; the base type is parameterised
 * with a list of this class.
 */
package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

public class ContactLst extends BaseBean<List<ContactLst>> {
    private String fsId;
    private String fsCode;
    private String fsName;

    public String getFsId() {
        return fsId;
    }

    public String getFsCode() {
        return fsCode;
    }

    public String getFsName() {
        return fsName;
    }
}
