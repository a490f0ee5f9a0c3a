package com.melbebex.www.tobaccopricelabel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melbebex.www.tobaccopricelabel.activity.LJMainActivity;
import com.melbebex.www.tobaccopricelabel.activity.LoginActivity;
import com.melbebex.www.tobaccopricelabel.activity.MainActivity;
import com.melbebex.www.tobaccopricelabel.activity.SplashActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import server.PriceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the replacement server: the server starts in-process from its seed, and the
 * JVM's proxy settings send the app's hard-coded URLs to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /** Seed users: 丽江市 (all rights), 昆明市 (all rights), 昆明市 (no rights); one password. */
    protected static final String LIJIANG = "13800000001";
    protected static final String KUNMING = "13800000002";
    protected static final String KUNMING_NO_RIGHTS = "13800000003";
    protected static final String PASSWORD = "abc12345";

    protected PriceServer server;

    @Before
    public void startServer() throws Exception {
        server = PriceServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(PriceServer.clientSocketFactory());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies arrive from other threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /**
     * The next screen started, past the system's permission prompts that requestPermissions starts:
     * those are answered apart, and their place in the queue depends on the timing of replies.
     */
    private static Intent nextScreen(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            shadowOf(from).getNextStartedActivity();
            intent = shadowOf(from).peekNextStartedActivity();
        }
        return intent;
    }

    /** Opens the screen that `from` started, checking that it is of the expected type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextScreen(from);
        assertNotNull("no screen started", intent);
        shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for `from` to start a screen, then opens it. */
    protected static <T extends Activity> T waitForNext(final Activity from, Class<T> type) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nextScreen(from) != null;
            }
        });
        return next(from, type);
    }

    /** The app's start with no stored user: the splash opens the login screen. */
    protected static LoginActivity startLoggedOut() {
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }

    /** Types the account and password on the login screen and taps 登录. */
    protected static void typeLogin(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.username_edit_text)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    /**
     * From the app's start: log in, then the splash's start button opens the home of the user's
     * city.
     */
    protected static Activity login(String phone) throws Exception {
        LoginActivity login = startLoggedOut();
        typeLogin(login, phone, PASSWORD);
        SplashActivity splash = waitForNext(login, SplashActivity.class);
        splash.findViewById(R.id.btn_start).performClick();
        Class<? extends Activity> home = LIJIANG.equals(phone) ? LJMainActivity.class : MainActivity.class;
        return next(splash, home);
    }

    /**
     * Answers the permission prompt that a tap on `from` opened: the user grants the permissions,
     * and the result comes back to the app as the system hands it.
     */
    protected static void grantOnPrompt(Activity from, String... permissions) {
        Intent check = nextScreen(from);
        assertNotNull("no permission prompt", check);
        shadowOf(from).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), check.getComponent().getClassName());
        Robolectric.buildActivity(PermissionActivity.class, check).create();
        Intent ask = nextScreen(from);
        shadowOf(from).getNextStartedActivity();
        PermissionActivity prompt = Robolectric.buildActivity(PermissionActivity.class, ask).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        prompt.onRequestPermissionsResult(1, permissions, new int[permissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
