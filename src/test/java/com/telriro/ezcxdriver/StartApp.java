package com.telriro.ezcxdriver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.common.library.utils.FileCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.Server;

/**
 * Starts the app the way Android does, under Robolectric: the Application, then the launcher
 * activity of the manifest, with the replacement server running and the app's server setting
 * (USER_APP_IP) pointing at it. Prints the texts the screen shows and writes target/app-start.png.
 * Run: mvn -q -B test -Dtest=StartApp [-Dstart.phone=13800000001 to log that driver in first]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ServerRule.await(() -> true); // loads ServerRule: Retrofit answers on the main looper
        Server server = Server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        FileCache.get(app).put("USER_APP_IP", server.baseUrl());
        ServerRule.grantPermissions();
        String phone = System.getProperty("start.phone", "");
        if (!phone.isEmpty()) {
            ServerRule rule = new ServerRule();
            rule.cache = FileCache.get(app);
            rule.login(phone);
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        long until = System.currentTimeMillis() + 3000;
        ServerRule.await(() -> System.currentTimeMillis() > until);

        System.out.println("---- " + launcher.getSimpleName() + " at " + server.baseUrl());
        System.out.println(ServerRule.screenText(screen).replaceAll("\n+", "\n").trim());
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screenshot: " + png.getAbsolutePath());
        server.stop();
    }
}
