/*
 * Retrofit converter that reads the raw body, parses it as SignBody, and re-parses its data field
 * from text into a generic Gson object. It then logs the result and serializes it again, so the
 * TypeAdapter builds T from that normalized JSON.
 */
package com.telriro.ezcxdriver.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.telriro.ezcxdriver.model.entity.user.SignBody;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class DecodeResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    DecodeResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reads the whole body as a string; the body can be consumed only once, so it is not
        // touched again.
        String  responseJson = value.string();
        SignBody body = new Gson().fromJson(responseJson,SignBody.class);
        // A null data becomes the empty string, and Gson returns null for empty input, so data
        // stays null.
        body.data = new Gson().fromJson(body.data == null ? "" : body.data.toString(),Object.class);
        Log.e("content",new Gson().toJson(body));
        return adapter.fromJson(new Gson().toJson(body));
    }
}
