/*
 * Runs the app's HTTP client through login against the test server. An unsigned home-page call
 * gets 401, the phone check succeeds and a wrong SMS code is refused. After rule.login stores the
 * user, the same home-page call gets 200, which shows that the client now sends the credentials
 * from that login.
 */
package com.telriro.ezcxdriver.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.model.entity.user.LoginModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own HTTP layer (RetrofitUtils, EncodeInterceptor) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void logsInWithTheSmsCodeThenSignsCallsWithTheToken() throws Exception {
        String phone = ServerRule.DRIVER;
        assertEquals(401, RetrofitUtils.createApi(HttpApi.class).getHomePage().execute().body().code);
        assertEquals(200, RetrofitUtils.createApi(HttpApi.class).checkPhone(phone).execute().body().code);

        LoginModel wrong = new LoginModel();
        wrong.phone = phone;
        wrong.authcode = "1234567";
        assertNotEquals(200, RetrofitUtils.createApi(HttpApi.class).userLogin(wrong).execute().body().code);

        // rule.login requests a code, logs in with the code the server recorded, and stores the
        // returned user under LOGIN_USER_DATA.
        assertNotNull(rule.login(phone).token);
        assertEquals(200, RetrofitUtils.createApi(HttpApi.class).getHomePage().execute().body().code);
    }
}
