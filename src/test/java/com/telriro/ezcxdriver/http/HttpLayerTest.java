package com.telriro.ezcxdriver.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.common.library.utils.FileCache;
import com.google.gson.Gson;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.model.entity.user.LoginModel;
import com.telriro.ezcxdriver.model.entity.user.UserPro;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/** The app's own HTTP layer (RetrofitUtils, EncodeInterceptor) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    private Server server;
    private FileCache cache;

    @Before
    public void setUp() throws Exception {
        server = Server.start(0);
        cache = FileCache.get(MainAppApplication.getContext());
        cache.put("USER_APP_IP", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logsInWithTheSmsCodeThenSignsCallsWithTheToken() throws Exception {
        String phone = "13800000001";
        assertEquals(401, RetrofitUtils.createApi(HttpApi.class).getHomePage().execute().body().code);

        assertEquals(200, RetrofitUtils.createApi(HttpApi.class).checkPhone(phone).execute().body().code);
        assertEquals(200, RetrofitUtils.createApi(HttpApi.class).getPhoneCode(phone).execute().body().code);
        LoginModel login = new LoginModel();
        login.phone = phone;
        login.authcode = "000000".equals(Server.lastCode(phone)) ? "111111" : "000000";
        assertNotEquals(200, RetrofitUtils.createApi(HttpApi.class).userLogin(login).execute().body().code);
        login.authcode = Server.lastCode(phone);
        NormalBody body = RetrofitUtils.createApi(HttpApi.class).userLogin(login).execute().body();
        assertEquals(200, body.code);
        UserPro user = new Gson().fromJson(body.data, UserPro.class);
        assertNotNull(user.token);
        cache.put("LOGIN_USER_DATA", user);

        assertEquals(200, RetrofitUtils.createApi(HttpApi.class).getHomePage().execute().body().code);
    }
}
