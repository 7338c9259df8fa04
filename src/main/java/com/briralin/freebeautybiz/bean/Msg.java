package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

/**
 * A message to the shop; isRead turns true once it has been opened.
 */
public class Msg extends BaseBean<Msg> {
    private String id;
    private String title;
    private String contentText;
    private String time;
    private boolean isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }

    public String getTime() {
        return time;
    }

    public boolean isRead() {
        return isRead;
    }
}
