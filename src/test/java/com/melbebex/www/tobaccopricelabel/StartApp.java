package com.melbebex.www.tobaccopricelabel;

import android.app.Activity;
import android.content.Intent;

import com.melbebex.www.tobaccopricelabel.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): the replacement server, the proxy settings pointed at it, then
 * the launcher activity; with -Dphone=… that user logs in first. Prints the screen reached.
 */
public class StartApp extends JobTestBase {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("phone");
        if (phone != null && !phone.isEmpty()) {
            login(phone);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).peekNextStartedActivity();
        System.out.println("StartApp: the replacement server is on 127.0.0.1:" + server.port()
                + "; SplashActivity opened " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }
}
