/*
 * Response bean holding an agreement's title and body text, read through two getters; it has no
 * setters.
 */
package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

public class Agreement extends BaseBean<Agreement> {
    private String title;
    private String contentText;

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }
}
