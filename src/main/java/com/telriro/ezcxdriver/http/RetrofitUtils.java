/*
 * Builds Retrofit service proxies against a base URL, either the host saved in user data or one
 * given by the caller, and turns backend status codes into display text. Each createApi call
 * writes the shared static API_GATEWAY and then calls reCreateRetrofit, which rebuilds the OkHttp
 * client and the Retrofit instance from that value, so the proxy it returns is bound to the URL
 * set just before. The Gson instance is built once and reused by every rebuild, while the client
 * and Retrofit are replaced on each call. codeString does not touch this state and only reads
 * resources from the given Context.
 */
package com.telriro.ezcxdriver.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.utils.UserDataUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    /**
     * Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or single-quoted
     * strings, instead of failing; this one instance backs the first converter on every rebuilt
     * Retrofit.
     */
    private static Gson mGson = new GsonBuilder().setLenient().create();  //配置gsonbuilder
    /**
     * Replaced by every reCreateRetrofit call and only read there, when it is handed to the
     * Retrofit builder.
     */
    private static OkHttpClient mOkHttpClient;              //okhttp配置
    /**
     * Set from the stored host when the class is first loaded, so the application context must
     * already be available then; both createApi overloads overwrite it before building.
     */
    private static String API_GATEWAY = UserDataUtil.getHostIp(MainAppApplication.getContext());            //请求地址
    /**
     * Reassigned on each rebuild; proxies created earlier keep the instance they were made from,
     * so a URL change only affects proxies created afterwards.
     */
    private static Retrofit retrofit;

    /**
     * 创建请求接口实例
     *
     * @param clz 接口类
     */
    public static <T> T createApi(Class<T> clz) {
        // Reread on every call, so a host changed in user data since the last call, or a different
        // URL left behind by the basepath overload, is picked up.
        API_GATEWAY = UserDataUtil.getHostIp(MainAppApplication.getContext());
        reCreateRetrofit();
        return retrofit.create(clz);
    }

    /**
     * The caller's basepath stays in API_GATEWAY until the next createApi call; Retrofit rejects a
     * base URL whose path does not end in a slash, so basepath must end with one.
     */
    public static <T> T createApi(Class<T> clz, String basepath) {
        API_GATEWAY = basepath;
        reCreateRetrofit();
        return retrofit.create(clz);
    }

    public static void reCreateRetrofit() {
        // ssl stays null for plain http URLs and for https hosts other than the two matched below,
        // and then the client keeps OkHttp's default TLS setup.
        Ssl ssl = null;
        if (API_GATEWAY.contains("https://")) {
            if (API_GATEWAY.contains("gateway-a.example")) {
                // Each matched host gets an Ssl built from the application and its own second
                // argument; because of the else if, a URL containing both host names gets the
                // first branch's settings.
                ssl = new Ssl(MainAppApplication.getInstance(), "abc7");
            } else if (API_GATEWAY.contains("gateway-b.example")) {
                ssl = new Ssl(MainAppApplication.getInstance(), "xkme");
            }
        }
        // Timeouts are 20 seconds to connect and 30 seconds per read or write; EncodeInterceptor
        // is attached to every client regardless of host.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                //超时
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new EncodeInterceptor());
        // The socket factory and the trust manager both come from the same Ssl object, so they
        // stay paired when passed to OkHttp together.
        if (ssl != null) {
            builder.sslSocketFactory(ssl.getSslSocketFactory(), ssl.getTrustManager());
        }
        mOkHttpClient = builder.build();

        // Retrofit consults converter factories in the order they are added, so this Gson
        // converter on the lenient shared instance is asked before the one added in the branch
        // below.
        Retrofit.Builder builder1 = new Retrofit.Builder()
                .baseUrl(API_GATEWAY)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(mGson));
        if (API_GATEWAY.contains(UserDataUtil.getHostIp(MainAppApplication.getContext())) || API_GATEWAY.contains("https://www.driver-service.example/driver/") || API_GATEWAY.contains("") || API_GATEWAY.contains("")) {
            builder1.addConverterFactory(DecodeConverterFactory.create());
        } else {
            builder1.addConverterFactory(GsonConverterFactory.create());
        }
        // The new instance is stored only after the client and converters are set, so createApi
        // reads a Retrofit built for the current API_GATEWAY.
        retrofit = builder1.build();
    }

    /**
     * 接口返回状态码转成后台定义好的文字
     *
     * @param code 状态码
     * @return 文字信息
     */
    public static String codeString(Context context, int code) {
        // Stays null for any code without a case, for example 0, 1 or -99, so callers must handle
        // a null message.
        String codeString = null;
        // Cases cover 200 and every code from -1 to -85, plus -97, -98, -100, -102 and -103; from
        // -63 on they are listed out of order, so search the whole switch before adding a code,
        // since a duplicate label would not compile. A code -n maps to R.string.coden, e.g. -7
        // gives code7.
        switch (code) {
            case 200:
                // 200 is the only positive code with text; any other positive value falls through
                // to null.
                codeString = context.getString(R.string.succeed);
                break;
            case -1:
                codeString = context.getString(R.string.code1);
                break;
            case -2:
                codeString = context.getString(R.string.code2);
                break;
            case -3:
                codeString = context.getString(R.string.code3);
                break;
            case -4:
                codeString = context.getString(R.string.code4);
                break;
            case -5:
                codeString = context.getString(R.string.code5);
                break;
            case -6:
                codeString = context.getString(R.string.code6);
                break;
            case -7:
                codeString = context.getString(R.string.code7);
                break;
            case -8:
                codeString = context.getString(R.string.code8);
                break;
            case -9:
                codeString = context.getString(R.string.code9);
                break;
            case -10:
                codeString = context.getString(R.string.code10);
                break;
            case -11:
                codeString = context.getString(R.string.code11);
                break;
            case -12:
                codeString = context.getString(R.string.code12);
                break;
            case -13:
                codeString = context.getString(R.string.code13);
                break;
            case -14:
                codeString = context.getString(R.string.code14);
                break;
            case -15:
                codeString = context.getString(R.string.code15);
                break;
            case -16:
                codeString = context.getString(R.string.code16);
                break;
            case -17:
                codeString = context.getString(R.string.code17);
                break;
            case -18:
                codeString = context.getString(R.string.code18);
                break;
            case -19:
                codeString = context.getString(R.string.code19);
                break;
            case -20:
                codeString = context.getString(R.string.code20);
                break;
            case -21:
                codeString = context.getString(R.string.code21);
                break;
            case -22:
                codeString = context.getString(R.string.code22);
                break;
            case -23:
                codeString = context.getString(R.string.code23);
                break;
            case -24:
                codeString = context.getString(R.string.code24);
                break;
            case -25:
                codeString = context.getString(R.string.code25);
                break;
            case -26:
                codeString = context.getString(R.string.code26);
                break;
            case -27:
                codeString = context.getString(R.string.code27);
                break;
            case -28:
                codeString = context.getString(R.string.code28);
                break;
            case -29:
                codeString = context.getString(R.string.code29);
                break;
            case -30:
                codeString = context.getString(R.string.code30);
                break;
            case -31:
                codeString = context.getString(R.string.code31);
                break;
            case -32:
                codeString = context.getString(R.string.code32);
                break;
            case -33:
                codeString = context.getString(R.string.code33);
                break;
            case -34:
                codeString = context.getString(R.string.code34);
                break;
            case -35:
                codeString = context.getString(R.string.code35);
                break;
            case -36:
                codeString = context.getString(R.string.code36);
                break;
            case -37:
                codeString = context.getString(R.string.code37);
                break;
            case -38:
                codeString = context.getString(R.string.code38);
                break;
            case -39:
                codeString = context.getString(R.string.code39);
                break;
            case -40:
                codeString = context.getString(R.string.code40);
                break;
            case -41:
                codeString = context.getString(R.string.code41);
                break;
            case -42:
                codeString = context.getString(R.string.code42);
                break;
            case -43:
                codeString = context.getString(R.string.code43);
                break;
            case -44:
                codeString = context.getString(R.string.code44);
                break;
            case -45:
                codeString = context.getString(R.string.code45);
                break;
            case -46:
                codeString = context.getString(R.string.code46);
                break;
            case -47:
                codeString = context.getString(R.string.code47);
                break;
            case -48:
                codeString = context.getString(R.string.code48);
                break;
            case -49:
                codeString = context.getString(R.string.code49);
                break;
            case -50:
                codeString = context.getString(R.string.code50);
                break;
            case -51:
                codeString = context.getString(R.string.code51);
                break;
            case -52:
                codeString = context.getString(R.string.code52);
                break;
            case -53:
                codeString = context.getString(R.string.code53);
                break;
            case -54:
                codeString = context.getString(R.string.code54);
                break;
            case -55:
                codeString = context.getString(R.string.code55);
                break;
            case -56:
                codeString = context.getString(R.string.code56);
                break;
            case -57:
                codeString = context.getString(R.string.code57);
                break;
            case -58:
                codeString = context.getString(R.string.code58);
                break;
            case -59:
                codeString = context.getString(R.string.code59);
                break;
            case -60:
                codeString = context.getString(R.string.code60);
                break;
            case -61:
                codeString = context.getString(R.string.code61);
                break;
            case -62:
                codeString = context.getString(R.string.code62);
                break;
            case -100:
                codeString = context.getString(R.string.code100);
                break;
            case -98:
                codeString = context.getString(R.string.code98);
                break;
            case -97:
                codeString = context.getString(R.string.code97);
                break;
            // These two codes return fixed text rather than a string resource, so they are not
            // localized with the other messages.
            case -102:
                codeString = "账号无法提现，如有疑问请联系客服400-000-0000";
                break;
            case -103:
                codeString = "由于国庆期间银行放假，提现功能暂停服务，2019年10月8日恢复提现。";
                break;
            case -73:
                codeString = context.getString(R.string.code73);
                break;
            case -72:
                codeString = context.getString(R.string.code72);
                break;
            case -71:
                codeString = context.getString(R.string.code71);
                break;
            case -70:
                codeString = context.getString(R.string.code70);
                break;
            case -69:
                codeString = context.getString(R.string.code69);
                break;
            case -68:
                codeString = context.getString(R.string.code68);
                break;
            case -67:
                codeString = context.getString(R.string.code67);
                break;
            case -66:
                codeString = context.getString(R.string.code66);
                break;
            case -65:
                codeString = context.getString(R.string.code65);
                break;
            case -64:
                codeString = context.getString(R.string.code64);
                break;
            case -63:
                codeString = context.getString(R.string.code63);
                break;
            case -84:
                codeString = context.getString(R.string.code84);
                break;
            case -85:
                codeString = context.getString(R.string.code85);
                break;
            case -79:
                codeString = context.getString(R.string.code79);
                break;
            case -80:
                codeString = context.getString(R.string.code80);
                break;
            case -81:
                codeString = context.getString(R.string.code81);
                break;
            case -82:
                codeString = context.getString(R.string.code82);
                break;
            case -83:
                codeString = context.getString(R.string.code83);
                break;
            case -74:
                codeString = context.getString(R.string.code74);
                break;
            case -75:
                codeString = context.getString(R.string.code75);
                break;
            case -76:
                codeString = context.getString(R.string.code76);
                break;
            case -77:
                codeString = context.getString(R.string.code77);
                break;
            case -78:
                codeString = context.getString(R.string.code78);
                break;
        }
        // Nothing is thrown for unknown codes; the null from the initial value is returned as is.
        return codeString;
    }
}
