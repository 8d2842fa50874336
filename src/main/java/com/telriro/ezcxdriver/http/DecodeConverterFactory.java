/*
 * A Retrofit converter factory that, for each response type, builds a Gson adapter and wraps it in
 * DecodeResponseBodyConverter.
 */
package com.telriro.ezcxdriver.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts response bodies through DecodeResponseBodyConverter.
 */
public class DecodeConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static DecodeConverterFactory create() {
        return new DecodeConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is built for the declared return type of the call, e.g. a BaseResponse<T>
        // with its generic argument.
        return new DecodeResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
    }
}
