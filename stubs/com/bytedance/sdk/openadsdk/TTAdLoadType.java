// Stand-in for the bytedance (Pangle / 穿山甲) ad network SDK: only the members the app calls, serving
// one plain placeholder ad per load while the SDK is started with an app id.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
