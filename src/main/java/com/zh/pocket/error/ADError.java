/*
 * Error value handed to ad listeners, pairing an int code with a message. The shared instances
 * cover request, video load, render and missing-placement failures with codes 40000 to 40004. No
 * getters are defined, so toString is the only way the code and message leave the object.
 */
package com.zh.pocket.error;

public class ADError {
    public static ADError requestError = new ADError(40000, "请求错误");
    public static ADError videoLoadError = new ADError(40001, "视频加载错误");
    public static ADError videoLoadFailure = new ADError(40002, "视频加载错误");
    public static ADError renderError = new ADError(40003, "渲染失败");
    public static ADError missingPlacementId = new ADError(40004, "平台广告位id为空");
    private final int code;
    private final String message;

    public ADError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ADError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
