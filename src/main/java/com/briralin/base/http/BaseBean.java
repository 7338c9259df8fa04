package com.briralin.base.http;

import java.io.Serializable;
import java.util.List;

/**
 * Server envelope {"code":"1001","message":"…","data":…}. A page answer's data carries the rows in
 * {@code content} and the last-page flag in {@code last}; the list screens read data, content and last
 * by reflection, so they are public fields here.
 */
public class BaseBean<T> implements Serializable {
    private String code;
    private String message;
    private String token;
    public T data;
    public boolean last;
    public List<T> content;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public T getData() {
        return data;
    }
}
