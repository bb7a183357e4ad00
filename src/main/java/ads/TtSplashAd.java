/*
 * Loads a 穿山甲 splash sized to the whole screen in pixels and places its view in the caller's
 * container. The request carries a 4000 ms timeout. On load, the ad's events are wired to the
 * listener before the view is added, and both skip and time-over end as onADDismissed. Errors and
 * timeouts reach the listener as onFailed.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zh.pocket.error.ADError;

/**
 * 穿山甲开屏广告
 */
public class TtSplashAd extends BaseAdAdapter {

    public TtSplashAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void show(final ViewGroup container, Boolean isDownloadApp) {
        // Without a live activity the splash is not requested and no event fires.
        if (activityRef == null || activityRef.get() == null) return;
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        // Width comes from AdSizeUtil, while height is read from the default display below.
        int screenWidth = AdSizeUtil.getScreenWidth(AppContext.getContext());
        // 屏幕实际高度，取不到时为 0
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight;
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            // Display.getSize may leave out always-visible system decorations such as a navigation
            // bar, so the height can be less than the panel's physical height.
            display.getSize(point);
            screenHeight = point.y;
        } else {
            screenHeight = 0;
        }
        // isDownloadApp is unboxed here, so it must not be null.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setDownloadType(isDownloadApp ? 1 : 0)  // 设置是否弹出下载提示，1：弹出，0：不弹出
                .setImageAcceptedSize(screenWidth, screenHeight) //开屏广告图片宽高（单位px），高度为屏幕实际高度
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onFailed(new ADError(code, msg));
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // If the activity is gone or finishing when the ad arrives, the ad is dropped with
                // no listener event, so the caller gets neither failure nor dismissal.
                if (ad == null || activityRef == null || activityRef.get() == null || activityRef.get().isFinishing())
                    return;
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int i) {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (listener != null) {
                            listener.onADExposure();
                        }
                    }

                    // Skipping and running out the countdown both end as onADDismissed, so the
                    // listener cannot tell them apart.
                    @Override
                    public void onAdSkip() {
                        if (listener != null) {
                            listener.onADDismissed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (listener != null) {
                            listener.onADDismissed();
                        }
                    }
                });
                View view = ad.getSplashView();
                // With no view or no container, dismissal is reported instead of failure.
                if (view == null || container == null) {
                    if (listener != null) {
                        listener.onADDismissed();
                    }
                } else {
                    // The container is emptied first so only the splash view remains in it.
                    container.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    container.addView(view);
                }
            }

            @Override
            public void onTimeout() {
                // A timeout reports the shared ADError.videoLoadFailure, not an SDK code.
                if (listener != null) {
                    listener.onFailed(ADError.videoLoadFailure);
                }
            }
        }, 4000);
    }


}
