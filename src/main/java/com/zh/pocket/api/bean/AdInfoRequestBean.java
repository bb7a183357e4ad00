/*
 * Carries adsense_id and source as a request body, filled only through its two setters.
 */
package com.zh.pocket.api.bean;

/**
 * Body of the "ad/info" request.
 */
public class AdInfoRequestBean {

    private String adsense_id;
    private int source;

    public void setAdsense_id(String adsense_id) {
        this.adsense_id = adsense_id;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
