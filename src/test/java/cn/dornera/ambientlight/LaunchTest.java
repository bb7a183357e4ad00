/*
 * Drives the app from its launcher intent under Robolectric, building each next screen from the
 * intent its parent started. The first two tests cover the consent dialog on a first launch,
 * agreeing or refusing, and the launch after it; the third walks the More screen's share, About,
 * Recommend and privacy entries; the last checks the web policy's locale.
 */
package cn.dornera.ambientlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.AlertDialogBuilder;
import app.dialog.AppPreferences;
import app.dialog.PrivacyPolicyDialogBuilder;
import platform.AppComponents;
import platform.ModernPlatformHelper;

/** The first launch, the More screens and the web privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    static {
        // The ad SDK's calls go to a closed port on this machine.
        System.setProperty("pocket.api.base", "http://127.0.0.1:9/");
    }

    /**
     * Nulls the static singletons after each test so none carries into the next one.
     */
    @After
    public void clearShared() {
        PrivacyPolicyDialogBuilder.instance = null;
        AlertDialogBuilder.instance = null;
        AppPreferences.instance = null;
        AppComponents.instance = null;
    }

    /**
     * Reads the activity the given one last started, fails unless it is the expected class, and
     * builds it through create, start and resume with that intent; if nothing was started, next is
     * null and the call fails there.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Starts SplashActivity with the package's launcher intent and returns the controller so a
     * test can later end its lifecycle.
     */
    private static ActivityController<SplashActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    private static SplashActivity splash() {
        return launch().get();
    }

    @Test
    public void firstLaunchAsksConsentThenLaterLaunchesGoStraightToMain() {
        // The Application has already set up AppComponents with the CameraManager-based helper
        // before any activity exists.
        assertTrue(AppComponents.instance.helper instanceof ModernPlatformHelper);
        SplashActivity splash = splash();
        // Nothing is stored in the config preferences yet, so the splash shows the consent dialog
        // instead of moving on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        PrivacyPolicyDialogBuilder policy = splash.privacyDialog;
        assertEquals("Privacy Policy", policy.titleView.getText().toString());
        // The link is "policy", characters 9 to 14 of privacy_msg1.
        Spanned link = (Spanned) policy.linkView.getText();
        ClickableSpan span = link.getSpans(0, link.length(), ClickableSpan.class)[0];
        assertEquals("policy", link.subSequence(link.getSpanStart(span), link.getSpanEnd(span)).toString());
        // Clicking the span directly starts LocalPrivacyActivity while the dialog stays up for the
        // agree click that follows.
        span.onClick(policy.linkView);
        follow(splash, LocalPrivacyActivity.class);

        // Agreeing closes the dialog, finishes the splash and starts MainActivity.
        policy.positiveButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        follow(splash, MainActivity.class);

        // A second launch finds the agreement stored, so the splash finishes at once and starts
        // MainActivity.
        SplashActivity later = splash();
        assertTrue(later.isFinishing());
        follow(later, MainActivity.class);
    }

    /**
     * Refusing finishes the splash and starts nothing; with no agreement stored, the next launch
     * shows the dialog again.
     */
    @Test
    public void disagreeClosesAndAsksAgainNextTime() {
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        splash.privacyDialog.negativeButton.performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The refused splash is paused, stopped and destroyed before the next launch, as leaving
        // the app would do.
        controller.pause().stop().destroy();
        assertTrue(splash().privacyDialog.dialog.isShowing());
    }

    @Test
    public void moreScreenSharesAndOpensAboutRecommendAndPrivacy() {
        // Storing isFirstInstall as false makes the splash skip the consent and hand straight on
        // to MainActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstInstall", false).commit();
        MainActivity main = follow(splash(), MainActivity.class);
        main.findViewById(R.id.ll_more).performClick();
        MyCenterActivity more = follow(main, MyCenterActivity.class);

        // Share starts an ACTION_CHOOSER wrapping an ACTION_SEND whose text is shareurltitle, a
        // space, then shareurl.
        more.findViewById(R.id.re_share).performClick();
        Intent chooser = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(more.getString(R.string.shareurltitle) + " " + more.getString(R.string.shareurl),
                share.getStringExtra(Intent.EXTRA_TEXT));

        more.findViewById(R.id.re_about).performClick();
        AboutActivity about = follow(more, AboutActivity.class);
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // Each sub-screen's back icon finishes it, leaving More open for the next entry.
        about.findViewById(R.id.iv_about_back).performClick();
        assertTrue(about.isFinishing());

        more.findViewById(R.id.re_tuijie).performClick();
        RecommendActivity recommend = follow(more, RecommendActivity.class);
        // With no app registered for the download link, the click starts nothing.
        recommend.findViewById(R.id.iv_down).performClick();
        assertNull(shadowOf(recommend).getNextStartedActivity());
        // Registering a browser for ACTION_VIEW of the wxapkurl address makes the same click open
        // that address.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(recommend.getString(R.string.wxapkurl)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "browser.example.Browser";
        shadowOf(recommend.getPackageManager()).addResolveInfoForIntent(view, browser);
        recommend.findViewById(R.id.iv_down).performClick();
        Intent opened = shadowOf(recommend).getNextStartedActivity();
        assertEquals(view.getData(), opened.getData());
        recommend.findViewById(R.id.iv_recommend_back).performClick();
        assertTrue(recommend.isFinishing());

        // The More screen's privacy entry opens the bundled LocalPrivacyActivity, not the web
        // PrivacyActivity.
        more.findViewById(R.id.re_privacy_policy).performClick();
        LocalPrivacyActivity local = follow(more, LocalPrivacyActivity.class);
        local.findViewById(R.id.iv_back).performClick();
        assertTrue(local.isFinishing());

        more.findViewById(R.id.iv_more_back).performClick();
        assertTrue(more.isFinishing());
    }

    /**
     * Builds PrivacyActivity directly and checks which policy URL its WebView loaded, first under
     * the default configuration, then under zh.
     */
    @Test
    public void webPrivacyPolicyFollowsTheLocale() {
        PrivacyActivity english = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView web = english.findViewById(R.id.wv_privacy_policy);
        assertTrue(shadowOf(web).getLastLoadedUrl().trim().endsWith("privacy-en"));
        english.findViewById(R.id.tv_privacy_back).performClick();
        assertTrue(english.isFinishing());

        // setQualifiers changes the configuration for activities built afterwards, so the second
        // screen reads the zh resources.
        RuntimeEnvironment.setQualifiers("zh");
        PrivacyActivity chinese = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView zh = chinese.findViewById(R.id.wv_privacy_policy);
        assertTrue(shadowOf(zh).getLastLoadedUrl().endsWith("privacy-zh"));
    }
}
