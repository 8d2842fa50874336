// Stand-in for OkGo's com.lzy.okgo.OkGo: holds the global settings made by the app's init chain.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import okhttp3.OkHttpClient;

/**
 * Each setter only stores its value and nothing here reads it, whereas OkGo applies these settings
 * to the requests it builds.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private CacheMode cacheMode;
    private long cacheTime;
    private int retryCount;
    private HttpHeaders commonHeaders;
    private HttpParams commonParams;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders = headers;
        return this;
    }

    public OkGo addCommonParams(HttpParams params) {
        commonParams = params;
        return this;
    }
}
