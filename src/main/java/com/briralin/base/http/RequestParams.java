package com.briralin.base.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request: its URL, its text parameters and the files to upload.
 */
public class RequestParams {
    final String url;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    public RequestParams(String url) {
        this.url = url;
    }

    public void addParamter(String key, String value) {
        params.put(key, value);
    }

    public void addParamter(String key, File file) {
        files.put(key, file);
    }
}
