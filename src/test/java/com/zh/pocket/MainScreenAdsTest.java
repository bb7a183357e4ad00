/*
 * Takes the app through start-up, from SplashActivity into MainActivity, against the AdServer that
 * PocketSdkTest starts, and checks the banner ad and the native ad in the timer picker.
 * AppPreferences keeps the native-ad click count under "clickcount" and a time under
 * "system_time"; the tests seed or read these values to reach each case. The class and test hooks
 * reuse PocketSdkTest's, and clearPreferences drops the AppPreferences singleton so that the next
 * test builds it again.
 */
package com.zh.pocket;

import static com.zh.pocket.PocketSdkTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.AppPreferences;
import cn.dornera.ambientlight.MainActivity;
import cn.dornera.ambientlight.R;
import cn.dornera.ambientlight.SplashActivity;

/** The main screen's banner and native ad, limited by the day's native-ad clicks. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenAdsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PocketSdkTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        PocketSdkTest.stopServer();
    }

    @Before
    public void sdkStarted() throws Exception {
        // Waits until the application's SDK start has cached its config, so the ad loads below do
        // not race it.
        PocketSdkTest.waitForSdkStart();
    }

    @After
    public void clearPreferences() {
        // Without this, the next test would reuse the instance tied to the previous test's
        // application and its preferences.
        AppPreferences.instance = null;
    }

    private static SharedPreferences appPrefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs;
    }

    /** A later launch from the launcher: SplashActivity hands on to MainActivity. */
    private static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the install as not the first one, so SplashActivity takes the route of a later
        // launch.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isFirstInstall", false).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The splash activity's shadow records the intent it started; building MainActivity from
        // that intent gives it the same extras.
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class, launch).setup().get()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void bannerAtStartNativeAdInTheTimerPickerAndTheFourthClickDropsTheBanner() throws Exception {
        MainActivity main = launch();
        // The banner loads when the screen starts and appears in bannerContainer once the response
        // has come back.
        waitFor(() -> main.bannerContainer.getChildCount() == 1);
        main.findViewById(R.id.re_count_down).performClick();
        waitFor(() -> main.nativeContainer.getChildCount() == 1);
        View first = main.nativeContainer.getChildAt(0);
        // Each open of the picker loads a new native ad.
        main.findViewById(R.id.tv_cancel_time).performClick();
        main.findViewById(R.id.re_count_down).performClick();
        // Waiting for a different child view shows that reopening the picker loaded a fresh ad
        // instead of reusing the first one.
        waitFor(() -> main.nativeContainer.getChildCount() == 1 && main.nativeContainer.getChildAt(0) != first);
        View nativeAd = main.nativeContainer.getChildAt(0);
        // Each click raises clickcount by one. The banner is still there before each of the four
        // clicks, and after the fourth click, with the count at 4, it is removed.
        for (int clicks = 1; clicks <= 4; clicks++) {
            assertEquals(1, main.bannerContainer.getChildCount());
            nativeAd.performClick();
            assertEquals(clicks, appPrefs().getInt("clickcount", 0));
        }
        assertEquals(0, main.bannerContainer.getChildCount());
    }

    @Test
    public void noAdsAfterFourClicksUntilADayHasPassed() throws Exception {
        long now = System.currentTimeMillis();
        // A count of 4 stamped an hour ago is still within the day, so neither ad is created at
        // all.
        appPrefs().edit().putInt("clickcount", 4).putLong("system_time", now - 60 * 60 * 1000).commit();
        MainActivity main = launch();
        main.findViewById(R.id.re_count_down).performClick();
        assertNull(main.bannerAd);
        assertNull(main.nativeAd);

        // Moving the stamp 25 hours back puts it past a day, so the next launch resets the count
        // to 0 and loads the banner again.
        appPrefs().edit().putLong("system_time", now - 25 * 60 * 60 * 1000).commit();
        MainActivity nextDay = launch();
        assertEquals(0, appPrefs().getInt("clickcount", -1));
        waitFor(() -> nextDay.bannerContainer.getChildCount() == 1);
    }
}
