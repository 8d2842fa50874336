/*
 * Adapts an RxJava observer of BaseResponse to two callbacks, success and error, so subscribers
 * implement only those. onSubscribe calls start, and onNext routes each response by its isSucceed
 * flag. onError maps the throwable to a message and a numeric code, stores them in the shared
 * message and status fields, and then calls error. onError uses code 1 for network and HTTP
 * failures and 2 for parsing, runtime and unknown failures, while onNext passes the server's own
 * code. All four Observer methods are final, so subclasses customise behaviour only through start,
 * success and error.
 */
package com.telriro.ezcxdriver.response;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.Handler;

import com.google.gson.JsonParseException;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class HttpObserver<T> implements Observer<BaseResponse<T>> {
    /**
     * Shared with the delayed Runnable in onError, which reads these fields when it runs, not when
     * it is posted.
     */
    int status = 200;
    String message;

    @Override
    public final void onSubscribe(Disposable d) {
        LogUtil.e("TAG", "API 建立连接，开始请求");
        start();
    }

    @Override
    public final void onNext(BaseResponse<T> result) {
        if (result.isSucceed()) {
            success(result.getData(), result.getMessage());
            LogUtil.e("TAG", "API 请求成功.");
        } else {
            error(result.getMessage(), result.getCode());
            LogUtil.e("TAG", "API 请求失败!");
        }
    }

    @Override
    public final void onError(Throwable e) {
        LogUtil.e("TAG", "API 请求出错! " + e.getMessage());
        boolean needDelay = false;
        // Connectivity is checked first, so with no active network every exception type, HTTP
        // errors included, is reported as code 1 with the disconnected message.
        if (!isConnected()) {
            status = 1;
            message = "网络断开连接，请检查网络情况";
            needDelay = true;
        } else if (e instanceof HttpException) {   //HTTP错误
            HttpException exception = (HttpException) e;
            Response response = exception.response();
            try {
                // Reads the error body as JSON and uses its message field; optString gives an
                // empty string if the field is absent. A non-JSON or null body lands in the catch,
                // which reports the HTTP code instead, e.g. 500 produces the network-error text
                // followed by 500.
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                message = jsonObject.optString("message");
                status = 1;
            } catch (Exception ex) {
                message = "网络错误 " + exception.code();
                status = 1;
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            //均视为解析错误
            message = "解析错误";
            status = 2;
        } else if (e instanceof RuntimeException) {
            message = "运行错误";
            status = 2;
        } else if (e instanceof ConnectException) {
            message = "连接失败";
            status = 1;
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            message = "证书验证失败";
            status = 1;
        } else if (e instanceof ConnectTimeoutException) {
            message = "连接超时";
            status = 1;
        } else if (e instanceof SocketTimeoutException) {
            message = "连接超时";
            status = 1;
        } else {
            message = "未知错误";
            status = 2;
        }
        if (needDelay) { //断网时延时回调
            // new Handler() binds to the calling thread's Looper, so this path needs a thread that
            // has one, such as the main thread; error then runs 300 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    error(message, status);
                }
            }, 300);
        } else {
            error(message, status);
        }
    }

    @Override
    public final void onComplete() {
        LogUtil.e("TAG", "API 结束请求.");
    }

    /**
     * 判断网络是否连接
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MainAppApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection at all.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Hook called from onSubscribe before the request proceeds; it does nothing unless overridden.
     */
    protected void start() {

    }

    /**
     * 成功回调
     */
    protected abstract void success(T data, String message);

    /**
     * 错误回调
     */
    protected abstract void error(String message, int code);

}
