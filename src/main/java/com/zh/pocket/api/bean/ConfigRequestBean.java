package com.zh.pocket.api.bean;

/**
 * Body of the "medium/config" request.
 */
public class ConfigRequestBean {

    private final String app_id;

    public ConfigRequestBean(String app_id) {
        this.app_id = app_id;
    }
}
