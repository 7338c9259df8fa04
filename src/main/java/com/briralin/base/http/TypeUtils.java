package com.briralin.base.http;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses JSON into the type argument of the owner's generic superclass.
 */
public class TypeUtils {
    private static final Gson GSON = new Gson();

    public static Object getResponseBean(String json, Object owner) {
        Type type = owner.getClass().getGenericSuperclass();
        type = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        return GSON.fromJson(json, type);
    }
}
