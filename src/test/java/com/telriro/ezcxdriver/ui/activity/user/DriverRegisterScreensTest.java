/*
 * Tests that log in, start the vehicle screen and the recruitment list directly with Robolectric,
 * and wait for their data to load before checking the seeded texts. The second test taps the only
 * recruitment row and checks the title and URL that the web screen receives.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.ui.activity.web.SysetmWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two screens nothing in the app opens, started as Android would from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class DriverRegisterScreensTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void showsTheBoundVehicle() throws Exception {
        rule.login(ServerRule.DRIVER);
        DriverRegisterActivity screen = Robolectric.buildActivity(DriverRegisterActivity.class).setup().get();
        // The loading layout going to GONE means the vehicle data has been shown.
        ServerRule.await(() -> screen.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals("我的车辆", ServerRule.text(screen, R.id.tv_pagetitle));
        // The trailing space after the colour is part of the expected text.
        assertEquals("大众 朗逸 (白色) ", ServerRule.text(screen, R.id.tv_model));
        assertEquals("粤A12345", ServerRule.text(screen, R.id.tv_car_num));
    }

    @Test
    public void listsRecruitmentsAndOpensOne() throws Exception {
        rule.login(ServerRule.DRIVER);
        DriverRegisterListActivity screen = Robolectric.buildActivity(DriverRegisterListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Exactly one row is expected: the single seeded recruitment.
        ServerRule.await(() -> list.getChildCount() == 1);
        assertEquals("司机招募", ServerRule.text(screen, R.id.tv_pagetitle));
        // The row's title and description, each followed by a newline.
        assertEquals("城际司机招募\n广州—佛山线路，自带5座或7座车辆\n", ServerRule.allText(list.getChildAt(0)));

        list.getChildAt(0).performClick();
        SysetmWebActivity web = ServerRule.next(screen, SysetmWebActivity.class);
        Intent intent = web.getIntent();
        assertEquals("司机注册", intent.getStringExtra("title"));
        // The page URL is the test server's base URL plus the recruitment path with id 1.
        assertEquals(rule.server.baseUrl() + "page/recruit?id=1", intent.getStringExtra("url"));
    }
}
