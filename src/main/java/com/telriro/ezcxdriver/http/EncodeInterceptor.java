/*
 * OkHttp interceptor that changes only requests whose URL contains the stored host IP or one fixed
 * address; every other request passes through unchanged. For a GET it splits the query into
 * paramsMap and rebuilds the URL. For a form POST it copies the decoded fields into a new
 * FormBody. It then adds an X-type header, plus a Bearer token when a user is stored. paramsMap
 * and mPath hold per-request state, so intercept is synchronized and resets both first.
 */
package com.telriro.ezcxdriver.http;

import android.text.TextUtils;
import android.util.Log;

import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.utils.UserDataUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 拦截Interceptor，对业务上重要的请求参数添加签名处理
 *
 */
public class EncodeInterceptor implements Interceptor {
    private static final String LOG_TAG = EncodeInterceptor.class.getSimpleName();
    private MainAppApplication mainAppApplication;

    public EncodeInterceptor(){
       mainAppApplication = MainAppApplication.getInstance();
    }
    /**
     * Decoded parameters of the current request; a HashMap, so the rebuilt order may differ from
     * the original order.
     */
    private final Map<String, String> paramsMap = new HashMap<>();

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        // prepare
        paramsMap.clear();
        // Cleared here so that values from the previous request never leak into this one.
        mPath = "";

        // step 1
        // 过滤，只对指定的 URL，方法参数 添加签名。并不是所有URL 都需要添加，这个要看后端的Web服务器接口的定义
        Request originalReq = chain.request();

        String url = originalReq.url() + "";
        String hostIp = UserDataUtil.getHostIp(MainAppApplication.getContext());
        // An empty stored host IP is not matched, so such URLs go through only when they contain
        // the fixed address.
        if ((!TextUtils.isEmpty(hostIp) && url.contains(hostIp)) ||
                url.contains("http://203.0.113.10:8099")) {
            Log.e(LOG_TAG, "inside url --> " + url);
        } else {
            return chain.proceed(originalReq.newBuilder().build());
        }

        RequestBody originalBody = originalReq.body();
        Request.Builder newBodyBuilder = originalReq.newBuilder();

        // Non-GET requests, and POSTs with a non-form body, keep their original URL and body and
        // only gain headers.
        if (originalReq.method().equals("GET")) {
            cutOutUrl(url);
            url = mPath;

            if (!paramsMap.isEmpty()) {
                StringBuilder sb = new StringBuilder();

                sb.append("?");
                // Each value is encoded again, e.g. "name=a%20b" decodes to "a b" and is sent as
                // "name=a+b".
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    sb.append(key);
                    sb.append("=");
                    sb.append(URLEncoder.encode(value, "UTF-8"));
                    sb.append("&");
                }
                // Drops the trailing "&" left by the last loop pass.
                sb.delete(sb.length() - 1, sb.length());

                url += sb.toString();
            }
            newBodyBuilder.url(url);
            newBodyBuilder.get();
        } else if (originalReq.method().equals("POST") && originalBody instanceof FormBody) {
            cutOutForm((FormBody) originalBody, url);

            FormBody.Builder newFormBody = new FormBody.Builder();
            if (!paramsMap.isEmpty()) {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    newFormBody.add(entry.getKey(), entry.getValue());
                }
            }
            // mPath is the full original URL here, since form fields are carried in the body.
            newBodyBuilder.url(mPath);
            newBodyBuilder.method("POST", newFormBody.build());
        }
        // step 3
        UserPro user = UserDataUtil.getUser(mainAppApplication);
        if (user != null){
            newBodyBuilder.addHeader("X-type", "sign");
            // header() replaces any Authorization header already set, while addHeader above
            // appends another X-type.
            newBodyBuilder.header("Authorization", "Bearer " + user.token);

            return chain.proceed(newBodyBuilder.build());
        }else {
            newBodyBuilder.addHeader("X-type", "sign");
            return chain.proceed(newBodyBuilder.build());
        }
    }

    String mPath = "";

    /**
     * Splits on "?" and reads only the text after the first one. A URL without "?" keeps paramsMap
     * empty and becomes mPath whole. A pair without "=" is dropped, but "a=" is kept with an empty
     * value because split with limit 2 keeps the trailing empty part.
     */
    private void cutOutUrl(String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        String[] arr = url.split("[?]");
        if (arr.length <= 1) {
            mPath = url;
            return;
        }
        mPath = arr[0];

        arr = arr[1].split("&");
        for (String str : arr) {
            String[] ent = str.split("=", 2);
            if (ent.length > 1) {
                try {
                    paramsMap.put(ent[0], URLDecoder.decode(ent[1], "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.e(LOG_TAG, " paramsMap -->" + paramsMap.toString());
    }

    /**
     * Values are decoded because FormBody.Builder.add encodes them again; skipping this would
     * encode them twice.
     */
    private void cutOutForm(FormBody form, String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        mPath = url;
        for (int i = 0; i < form.size(); i++) {
            try {
                paramsMap.put(form.name(i), URLDecoder.decode(form.encodedValue(i), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
