package com.zh.pocket.api;

/**
 * 请求回调。ApiClient 解析 data 后按 onSuccess 的参数类型回调
 */
public interface RequestCallback<T> {

    void onSuccess(T data);

    void onFailure(Throwable t);
}
