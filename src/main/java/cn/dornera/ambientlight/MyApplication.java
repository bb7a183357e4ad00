/*
 * Sets up process-wide state at startup: it publishes itself in instance, creates the shared
 * AppComponents if none exists, picks a platform helper by API level and initializes PocketSdk.
 */
package cn.dornera.ambientlight;

import android.app.Application;
import android.os.Build;

import com.zh.pocket.PocketSdk;

import platform.AppComponents;
import platform.LegacyPlatformHelper;
import platform.ModernPlatformHelper;

/**
 * 应用类
 */
public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (AppComponents.instance == null) {
            AppComponents.instance = new AppComponents();
        }
        AppComponents components = AppComponents.instance;
        if (components.helper == null) {
            // API 23 (M) and above get ModernPlatformHelper and older levels get
            // LegacyPlatformHelper; a helper that is already set is kept.
            components.helper = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new ModernPlatformHelper(instance) : new LegacyPlatformHelper(instance);
        }
        PocketSdk.initSDK(this, "huawei", "YOUR_POCKET_APP_ID");
    }
}
