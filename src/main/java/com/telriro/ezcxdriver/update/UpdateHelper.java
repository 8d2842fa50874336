package com.telriro.ezcxdriver.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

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
 * Asks the server (GET app/version) for the latest version: onNext when its versionCode is
 * above the installed one, else onNoVersion, on the main thread. A network error or an
 * unreadable answer calls neither.
 */
public class UpdateHelper {

    public interface OnNextListener {
        void onNext();

        void onNoVersion();
    }

    public UpdateHelper(Context context, final OnNextListener listener) {
        final Context app = context.getApplicationContext();
        String host = UserDataUtil.getHostIp(app);
        HttpUrl url = host == null ? null : HttpUrl.parse(host + "app/version");
        if (url == null) {
            return;
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean newer;
                try {
                    JSONObject body = new JSONObject(response.body().string());
                    if (!response.isSuccessful() || body.optInt("code") != 200) {
                        return;
                    }
                    int latest = body.getJSONObject("data").getInt("versionCode");
                    newer = latest > app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
                } catch (JSONException | PackageManager.NameNotFoundException e) {
                    return;
                } finally {
                    response.close();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (newer) {
                            listener.onNext();
                        } else {
                            listener.onNoVersion();
                        }
                    }
                });
            }
        });
    }
}
