/*
 * Reads the whole response body as text, removes object fields whose value is an empty array with
 * three regex passes, and parses what is left with the Gson adapter for the target type.
 */
package com.zenroza.base.dao.filter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Retrofit 拦截数据，去除值为空数组的字段
 *
 * @param <T>
 */
public class CustomGsonResponseConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    /**
     * 构造方法 初始化
     */
    CustomGsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * 接口解析数据处理
     */
    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        // First key: {"tags":[],"id":1} becomes {"id":1}; the next lines handle last and middle
        // keys, but an object whose only field is an empty array, or a key with other characters,
        // is left as is.
        response = response.replaceAll("\\{\"([a-zA-Z0-9_]*)\":\\[\\],", "{");
        response = response.replaceAll(",\"([a-zA-Z0-9_]*)\":\\[\\]\\}", "}");
        response = response.replaceAll(",\"([a-zA-Z0-9_]*)\":\\[\\],", ",");
        return adapter.fromJson(response);
    }
}
