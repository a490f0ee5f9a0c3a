package com.melbebex.www.tobaccopricelabel;

import com.melbebex.www.tobaccopricelabel.activity.LJMainActivity;
import com.melbebex.www.tobaccopricelabel.activity.MainActivity;
import com.melbebex.www.tobaccopricelabel.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/**
 * The start: the splash opens the login screen without a stored user, and the home of the stored
 * user's city once one has logged in.
 */
public class StartTest extends JobTestBase {

    @Test
    public void storedLijiangUserStartsOnTheLijiangHome() throws Exception {
        assertTrue(login(LIJIANG) instanceof LJMainActivity);
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LJMainActivity.class);
    }

    @Test
    public void storedUserOfAnotherCityStartsOnTheMainHome() throws Exception {
        assertTrue(login(KUNMING) instanceof MainActivity);
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }
}
