/*
 * Exercises the pocket ad SDK through its public ad classes against AdServer. Every listener
 * callback is recorded by name in Events, so the tests can assert both which events arrived and
 * their order. The server starts once per class and its base URL goes into pocket.api.base, which
 * is read at request time; a test that points the property elsewhere restores it in finally.
 * Before each test, waitForSdkStart waits for the application's SDK start to cache ad_config, and
 * then a plain Activity with a FrameLayout container is built. Loads are asynchronous, so waitFor
 * polls while idling the main looper, and settle gives late callbacks time to appear when their
 * absence is being asserted.
 */
package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.ads.nativ.NativeAD;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.api.bean.ConfigResponseBean;
import com.zh.pocket.error.ADError;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import adserver.AdServer;
import ads.ActivityFrontBackMonitor;
import ads.ApiClient;
import ads.BaseAdAdapter;
import ads.GdtSplashAd;
import ads.KsSplashAdapter;
import ads.SpHolder;
import ads.TtSplashAd;

/** The ad SDK's public calls and their rules, against the stand-in server and networks. */
@RunWith(RobolectricTestRunner.class)
public class PocketSdkTest {
    /**
     * Shared across this class and with MainScreenAdsTest; tests that redirect pocket.api.base
     * restore it to this server's baseUrl.
     */
    static AdServer server;

    private ActivityController<Activity> controller;
    private Activity activity;
    private FrameLayout container;
    /**
     * JUnit makes a new instance for each test method, so each test starts with empty events.
     */
    private final Events events = new Events();

    /** Runs before MyApplication starts the SDK, so that it asks the stand-in server. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start();
        System.setProperty("pocket.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** MyApplication's SDK start is done once its config is cached in this run's preferences. */
    @Before
    public void sdkStarted() throws Exception {
        waitForSdkStart();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    static void waitForSdkStart() throws InterruptedException {
        // Resets SpHolder's singleton so that it binds to the current test's application rather
        // than to a previous one.
        SpHolder.instance = null;
        // ad_config appears once the SDK start has fetched the server's config and stored it.
        waitFor(() -> sdkPrefs().contains("ad_config"));
    }

    static SharedPreferences sdkPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pocket_ad", Context.MODE_PRIVATE);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idle plus a 10 ms sleep, about 5 s in all. The sleep lets network
        // threads finish, and the idle runs the callbacks they post to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** Idles the main looper a while, for what should not happen. */
    static void settle() throws InterruptedException {
        // About 300 ms of idling, used after a wait to show that no further callbacks follow.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void initSdkCachesTheConfigStartsTheNetworksAndWatchesFrontAndBack() {
        // The cached JSON reads back as a ConfigResponseBean. The networks' static appId fields
        // then show that each network SDK was initialised with ids from that config.
        ConfigResponseBean cached = new Gson().fromJson(sdkPrefs().getString("ad_config", null), ConfigResponseBean.class);
        assertEquals("5000001", cached.getAdSource().get(1).getAppId());
        assertEquals("1110000001", GDTAdSdk.appId);
        assertEquals("5000001", TTAdSdk.appId);
        assertEquals("500100001", KsAdSDK.appId);

        List<Boolean> fronts = new ArrayList<>();
        ActivityFrontBackMonitor.FrontBackListener listener = fronts::add;
        ActivityFrontBackMonitor.getInstance().listeners.add(listener);
        // Stopping the only activity sends the app to the back (false), and starting another
        // brings it to the front (true). The listener is removed afterwards so later tests do not
        // feed this list.
        controller.pause().stop();
        Robolectric.buildActivity(Activity.class).setup();
        ActivityFrontBackMonitor.getInstance().listeners.remove(listener);
        assertEquals(Arrays.asList(false, true), fronts);
    }

    @Test
    public void bannerShowsTheServersSourceAndDestroyRemovesIt() throws Exception {
        BannerAD banner = new BannerAD(activity, "YOUR_BANNER_AD_ID");
        banner.setBannerADListener(events);
        banner.loadAD(container);
        waitFor(() -> container.getChildCount() == 1);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        // destroy removes the ad view from the container it was loaded into.
        banner.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdShowsInItsContainer() throws Exception {
        NativeAD nativeAd = new NativeAD(activity, "YOUR_NATIVE_AD_ID", container);
        nativeAd.setNativeADListener(events);
        nativeAd.loadAD();
        waitFor(() -> events.list.contains("onADLoaded"));
        // show reports the exposure, and a click on the ad's view reports the click, both after
        // the load and in that order.
        nativeAd.show();
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("onADLoaded", "onADExposure", "onADClicked"), events.list);
        nativeAd.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        InterstitialAD interstitial = new InterstitialAD(activity, "YOUR_INTERSTITIAL_AD_ID");
        interstitial.setInterstitialADListener(events);
        interstitial.load();
        waitFor(() -> events.list.contains("onADLoaded"));
        interstitial.showAD();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // close dismisses the dialog through the main looper, hence the idle before the check.
        interstitial.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        interstitial.destroy();
        assertEquals(Arrays.asList("onADLoaded", "onADExposure", "onADClosed"), events.list);
    }

    @Test
    public void fullscreenVideoLoadsAndShows() throws Exception {
        FullscreenVideoAD video = new FullscreenVideoAD(activity, "YOUR_FULLSCREEN_AD_ID");
        video.setFullscreenVideoADListener(events);
        video.loadAD();
        waitFor(() -> events.list.contains("onADLoaded"));
        // showAD runs the whole video before it returns, so every event up to the close is already
        // recorded with no wait.
        video.showAD(activity);
        assertEquals(Arrays.asList("onADLoaded", "onVideoCached", "onADShow", "onVideoComplete", "onADClosed"), events.list);
    }

    @Test
    public void rewardVideoPassesEveryEventOnTheRewardIncluded() throws Exception {
        RewardVideoAD video = new RewardVideoAD(activity, "YOUR_REWARD_AD_ID");
        video.setRewardVideoADListener(events);
        video.loadAD();
        waitFor(() -> events.list.contains("onADLoaded"));
        // The reward video passes on every event, including onReward before the close, in the
        // order it happens.
        video.showAD();
        assertEquals(Arrays.asList("onADLoaded", "onVideoCached", "onADShow", "onADExposure", "onVideoComplete",
                "onReward", "onADClosed"), events.list);
    }

    @Test
    public void splashAdaptersShowInTheContainerAndReportDismissal() {
        // The three splash adapters are checked against the same BaseAdAdapter contract.
        for (BaseAdAdapter splash : Arrays.asList(new TtSplashAd(activity, "887000001"),
                new GdtSplashAd(activity, "8000000001"), new KsSplashAdapter(activity, "4000000001"))) {
            container.removeAllViews();
            events.list.clear();
            // The listener field is set directly; the container is emptied and events cleared so
            // that each adapter is judged on its own.
            splash.listener = events;
            splash.show(container, false);
            assertEquals(1, container.getChildCount());
            // Dismissal follows 5 s of looper time: it has not happened at 4 s, and by 5 s
            // onADDismissed is the last event.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertFalse(events.list.contains("onADDismissed"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("onADDismissed", events.list.get(events.list.size() - 1));
        }
    }

    @Test
    public void bannerRetriesOnceOnTheNextSourceThenReportsTheFailure() throws Exception {
        // With TTAdSdk's app id cleared, that network fails; the banner retries on the next source
        // and succeeds without reporting onFailed.
        TTAdSdk.appId = null;
        BannerAD banner = new BannerAD(activity, "YOUR_BANNER_AD_ID");
        banner.setBannerADListener(events);
        banner.loadAD(container);
        waitFor(() -> events.list.contains("onSuccess"));
        assertFalse(events.list.contains("onFailed"));

        // With the second network's id also cleared, the retry fails as well. onFailed is then
        // reported exactly once and nothing follows, as settle confirms.
        GDTAdSdk.appId = null;
        events.list.clear();
        BannerAD failing = new BannerAD(activity, "YOUR_BANNER_AD_ID");
        failing.setBannerADListener(events);
        failing.loadAD(container);
        waitFor(() -> events.list.contains("onFailed"));
        settle();
        assertEquals(Collections.singletonList("onFailed"), events.list);
    }

    @Test
    public void fullscreenVideoReloadsAfterAFailureAndShowsWhenLoaded() throws Exception {
        // The first load fails, the reload succeeds, and the video shows as soon as it has loaded:
        // show, exposure and cache events arrive without showAD ever being called.
        TTAdSdk.appId = null;
        FullscreenVideoAD video = new FullscreenVideoAD(activity, "YOUR_FULLSCREEN_AD_ID");
        video.setFullscreenVideoADListener(events);
        video.loadAD();
        waitFor(() -> events.list.contains("onADShow"));
        assertEquals(Arrays.asList("onADLoaded", "onADShow", "onADExposure", "onVideoCached"), events.list);
    }

    @Test
    public void failuresReachTheListener() throws Exception {
        RewardVideoAD unplaced = new RewardVideoAD(activity, "YOUR_UNPLACED_AD_ID");
        unplaced.setRewardVideoADListener(events);
        unplaced.loadAD();
        waitFor(() -> events.error != null);
        // An ad id that the server has no placement for ends in ADError.missingPlacementId.
        assertSame(ADError.missingPlacementId, events.error);

        // a server code other than 1 reaches onFailure with the server's message
        List<String> failures = new ArrayList<>();
        AdInfoRequestBean unknown = new AdInfoRequestBean();
        unknown.setAdsense_id("NO_SUCH_AD_ID");
        // ApiClient is called directly, so the server's message reaches onFailure as the
        // Throwable's message.
        ApiClient.getInstance().request("ad/info", unknown, new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean data) {
                failures.add("success");
            }

            @Override
            public void onFailure(Throwable t) {
                failures.add(t.getMessage());
            }
        });
        waitFor(() -> !failures.isEmpty());
        assertEquals(Collections.singletonList("unknown ad id"), failures);

        // a request that cannot reach the server is a requestError
        AdServer stopped = AdServer.start();
        stopped.stop();
        System.setProperty("pocket.api.base", stopped.baseUrl());
        try {
            events.error = null;
            InterstitialAD interstitial = new InterstitialAD(activity, "YOUR_INTERSTITIAL_AD_ID");
            interstitial.setInterstitialADListener(events);
            interstitial.load();
            waitFor(() -> events.error != null);
            assertSame(ADError.requestError, events.error);
        } finally {
            // Restored in finally so that a failed assertion cannot leave later tests pointed at
            // the stopped server.
            System.setProperty("pocket.api.base", server.baseUrl());
        }

        // an error page and an empty body both reach onFailure, on the main thread
        HttpServer pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pages.createContext("/empty", exchange -> {
            // Status 200 with a length of -1 sends no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        pages.start();
        System.setProperty("pocket.api.base", "http://" + pages.getAddress().getAddress().getHostAddress() + ":" + pages.getAddress().getPort() + "/");
        // A thread-safe list, because the callback could in principle run on a worker thread.
        List<String> threads = new CopyOnWriteArrayList<>();
        RequestCallback<AdInfoResponseBean> callback = new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean data) {
                threads.add("success");
            }

            @Override
            public void onFailure(Throwable t) {
                // Records which thread delivered the failure; both entries must read main.
                threads.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker");
            }
        };
        try {
            ApiClient.getInstance().request("missing", null, callback);
            ApiClient.getInstance().request("empty", null, callback);
            waitFor(() -> threads.size() == 2);
        } finally {
            System.setProperty("pocket.api.base", server.baseUrl());
            pages.stop(0);
        }
        assertEquals(Arrays.asList("main", "main"), threads);
    }

    @Test
    public void destroyDropsALateResponse() throws Exception {
        // The banner is destroyed before its response can arrive. A second banner filling other
        // shows that responses have come back, yet the destroyed banner neither fills its
        // container nor calls its listener.
        BannerAD destroyed = new BannerAD(activity, "YOUR_BANNER_AD_ID");
        destroyed.setBannerADListener(events);
        destroyed.loadAD(container);
        destroyed.destroy();
        FrameLayout other = new FrameLayout(activity);
        new BannerAD(activity, "YOUR_BANNER_AD_ID").loadAD(other);
        waitFor(() -> other.getChildCount() == 1);
        settle();
        assertEquals(0, container.getChildCount());
        assertEquals(Collections.emptyList(), events.list);
    }

    /** Records the events of every ad type's listener by name. */
    static class Events implements BannerADListener, NativeADListener, InterstitialADListener,
            FullscreenVideoADListener, RewardVideoADListener, SplashADListener {
        final List<String> list = new ArrayList<>();
        /**
         * Holds only the latest error passed to onFailed; tests reset it to null before waiting
         * for a new one.
         */
        ADError error;

        @Override public void onSuccess() { list.add("onSuccess"); }
        @Override public void onFailed(ADError error) { this.error = error; list.add("onFailed"); }
        @Override public void onADLoaded() { list.add("onADLoaded"); }
        @Override public void onVideoCached() { list.add("onVideoCached"); }
        @Override public void onPreload() { list.add("onPreload"); }
        @Override public void onADShow() { list.add("onADShow"); }
        @Override public void onADExposure() { list.add("onADExposure"); }
        @Override public void onADClicked() { list.add("onADClicked"); }
        @Override public void onVideoComplete() { list.add("onVideoComplete"); }
        @Override public void onSkippedVideo() { list.add("onSkippedVideo"); }
        @Override public void onReward() { list.add("onReward"); }
        @Override public void onADClosed() { list.add("onADClosed"); }
        @Override public void onADTick(long millisUntilFinished) { list.add("onADTick"); }
        @Override public void onADDismissed() { list.add("onADDismissed"); }
    }
}
