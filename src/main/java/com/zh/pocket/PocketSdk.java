/*
 * Starts the ad SDKs and keeps their configuration in step with the server. initSDK stores the
 * Application in AppContext, starts the SDKs at once when AdConfig.config already holds a config,
 * hooks up the front/back monitor, then posts to medium/config. A successful reply is saved as
 * JSON under ad_config and installed in AdConfig.config, and the SDKs are started again through
 * initSdks. initAdNetworks decides for each SDK from the app id that AdConfig gives for keys 1, 2
 * and 3.
 */
package com.zh.pocket;

import ads.ActivityFrontBackMonitor;
import ads.AdConfig;
import ads.AdSizeUtil;
import ads.ApiClient;
import ads.AppContext;
import ads.FrontBackLifecycle;
import ads.SpHolder;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.ConfigRequestBean;
import com.zh.pocket.api.bean.ConfigResponseBean;
import com.zh.pocket.utils.ActivityFrontBackProcessor;

/**
 * 广告聚合操作类
 */
public class PocketSdk {

    /**
     * The Application whose activities are counted for the front/back monitor.
     */
    private static Application frontBackApp;

    /**
     * 注册前后台监听模块
     */
    private static void registerFrontBackCallbacks() {
        Application app = AppContext.getApplication();
        ActivityFrontBackMonitor frontBackMonitor = ActivityFrontBackMonitor.getInstance();
        // AppContext.getApplication() must already return the Application, or this call throws.
        // Each Application is registered once, so repeated initSDK calls count nothing twice.
        if (frontBackApp != app) {
            frontBackApp = app;
            app.registerActivityLifecycleCallbacks(new FrontBackLifecycle(frontBackMonitor));
        }
        // Each front/back change seen by the monitor is handed to
        // ActivityFrontBackProcessor.onFrontBackChanged.
        ActivityFrontBackMonitor.FrontBackListener listener = ActivityFrontBackProcessor::onFrontBackChanged;
        if (!frontBackMonitor.listeners.contains(listener)) {
            frontBackMonitor.listeners.add(listener);
        }
    }

    /**
     * TextUtils.isEmpty is true for null as well as for an empty string, so an SDK whose app id is
     * missing is not started; key 1 feeds GDTAdSdk, key 2 TTAdSdk and key 3 KsAdSDK.
     */
    private static void initAdNetworks(Context context) {
        if (!TextUtils.isEmpty(AdConfig.getAppId(1))) {
            GDTAdSdk.init(context, AdConfig.getAppId(1));
        }
        if (!TextUtils.isEmpty(AdConfig.getAppId(2))) {
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId(2))
                    .useTextureView(true);
            // 读取应用名称
            String appName;
            // The label lookup runs under the AdSizeUtil class lock, so it is serialised with any
            // other code that locks that class.
            synchronized (AdSizeUtil.class) {
                try {
                    // If the label cannot be resolved, for example when labelRes is 0, getString
                    // throws and appName is passed on as null.
                    int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
                    appName = context.getResources().getString(labelRes);
                } catch (Exception e) {
                    e.printStackTrace();
                    appName = null;
                }
            }
            // Both init callbacks are empty, so this method neither waits for nor reports the
            // result of TTAdSdk start-up.
            TTAdSdk.init(context, builder
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(false)
                    .directDownloadNetworkType(4)
                    .supportMultiProcess(false)
                    .build(), new TTAdSdk.InitCallback() {
                @Override
                public void success() {

                }

                @Override
                public void fail(int code, String msg) {

                }
            });
        }
        if (!TextUtils.isEmpty(AdConfig.getAppId(3))) {
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(AdConfig.getAppId(3))
                    .showNotification(true)
                    .debug(false)
                    .build());
        }
    }

    /**
     * 初始化广告平台sdk
     *
     * @param context 上下文
     */
    public static void initSdks(Context context) {
        initAdNetworks(context);
    }

    /**
     * sdk初始化
     */
    public static void initSDK(Context context, String channel, String appId) {
        // The cast throws ClassCastException if the application context is not an Application.
        AppContext.application = (Application) context.getApplicationContext();
        // 已有缓存配置时先初始化各聚合广告sdk，再异步请求服务器同步
        if (AdConfig.config != null) {
            initAdNetworks(context);
        }
        registerFrontBackCallbacks();
        // The callback captures context and uses it in onSuccess to start the SDKs again with the
        // config just received.
        ApiClient.getInstance().request("medium/config", new ConfigRequestBean(appId), new RequestCallback<ConfigResponseBean>() {

            @Override
            public void onSuccess(ConfigResponseBean data) {
                String dataJson = new Gson().toJson(data);
                if (!TextUtils.isEmpty(dataJson)) {
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    SpHolder.getInstance().prefs.edit().putString("ad_config", dataJson).apply();
                }
                AdConfig.config = data;
                initSdks(context);
                Log.d("PocketSdk", "广告sdk初始化成功");
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure only a log line is written; AdConfig.config and any SDKs started from
                // it stay as they are.
                Log.e("PocketSdk", "广告sdk初始化失败：" + t.getMessage());

            }
        });
    }
}
