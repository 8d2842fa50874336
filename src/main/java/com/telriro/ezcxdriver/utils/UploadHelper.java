package com.telriro.ezcxdriver.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.http.EncodeInterceptor;
import com.telriro.ezcxdriver.http.NormalBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picked image to the app server (POST common/upload, multipart part "file", with the
 * headers EncodeInterceptor adds) and returns the URL the server answers ({code:200, data:url}).
 * The call blocks its caller: the request runs on a worker thread, since Android refuses network
 * on the main thread, and the caller waits for it. Any failure returns null.
 */
public class UploadHelper {

    public static String uploadDriverIdCard(String path) {
        return upload(path);
    }

    public static String uploadDriverLicense(String path) {
        return upload(path);
    }

    public static String uploadDriverZgLicense(String path) {
        return upload(path);
    }

    public static String uploadTransportCertificateImage(String path) {
        return upload(path);
    }

    public static String uploadVehicleLicenseImage(String path) {
        return upload(path);
    }

    public static String uploadCompulsoryInsuranceImage(String path) {
        return upload(path);
    }

    private static String upload(final String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        final String[] url = new String[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                url[0] = post(new File(path));
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return url[0];
    }

    private static String post(File file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder()
                .url(UserDataUtil.getHostIp(MainAppApplication.getContext()) + "common/upload")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new EncodeInterceptor()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            NormalBody result = new Gson().fromJson(response.body().string(), NormalBody.class);
            if (result == null || result.code != 200 || result.data == null || !result.data.isJsonPrimitive()) {
                return null;
            }
            return result.data.getAsString();
        } catch (Exception e) {
            return null;
        }
    }
}
