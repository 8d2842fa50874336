/*
 * Checks the server for a newer app build and, if there is one, offers its download. The
 * constructor builds the endpoint from the stored host and enqueues one OkHttp request. The
 * callback parses the JSON on OkHttp's worker thread, then posts to the main looper to show the
 * offer and call the listener. offer wraps a SureDialog whose confirm button opens the download
 * link with ACTION_VIEW. Each construction uses a new client and keeps no state between checks.
 */
package com.telriro.ezcxdriver.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.telriro.ezcxdriver.utils.SureDialog;
import com.telriro.ezcxdriver.utils.UserDataUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server (GET app/version) for the latest version. When its versionCode is above the
 * installed one, a live activity offers it (its name, and 确定 opens its download url) and then
 * onNext is called; else onNoVersion, on the main thread. A network error or an unreadable answer
 * calls neither.
 */
public class UpdateHelper {

    /**
     * When a check completes, exactly one of these two methods is called, and it runs on the main
     * thread.
     */
    public interface OnNextListener {
        void onNext();

        void onNoVersion();
    }

    public UpdateHelper(final Context context, final OnNextListener listener) {
        final Context app = context.getApplicationContext();
        String host = UserDataUtil.getHostIp(app);
        // A missing host, or a string HttpUrl cannot parse, yields null; the constructor then
        // returns without a request and the listener is never called.
        HttpUrl url = host == null ? null : HttpUrl.parse(host + "app/version");
        if (url == null) {
            return;
        }
        // enqueue runs the call on OkHttp's own threads, so the constructor returns before any
        // answer arrives.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean newer;
                final JSONObject version;
                try {
                    JSONObject body = new JSONObject(response.body().string());
                    // The body is parsed before the status is checked, so a non-JSON error page
                    // ends in the JSONException catch. The answer must pass the HTTP status check
                    // and carry code 200 in its body.
                    if (!response.isSuccessful() || body.optInt("code") != 200) {
                        return;
                    }
                    version = body.getJSONObject("data");
                    int latest = version.getInt("versionCode");
                    // Example: server 12 against installed 11 gives newer; an equal or lower
                    // number leads to onNoVersion.
                    newer = latest > app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
                } catch (JSONException | PackageManager.NameNotFoundException e) {
                    return;
                } finally {
                    // The finally block closes the response on every path, including the early
                    // returns above.
                    response.close();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (newer) {
                            // A dialog needs a live activity window, so an application or service
                            // context, or a finishing activity, skips the offer but still gets
                            // onNext.
                            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                                offer(context, version.optString("versionName"), version.optString("url"));
                            }
                            listener.onNext();
                        } else {
                            listener.onNoVersion();
                        }
                    }
                });
            }
        });
    }

    private static void offer(final Context context, String versionName, final String url) {
        new SureDialog(context, "发现新版本 " + versionName + "，是否下载更新？") {
            @Override
            protected void onSure() {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }.show();
    }
}
