/*
 * Configuration reply holding a launch interval, the ad placements with their source and platform
 * id, and one app id per ad source.
 */
package com.zh.pocket.api.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Config reply. SerializedName maps the snake_case JSON keys onto these fields. Unset fields keep
 * Java defaults: 0 and null.
 */
public class ConfigResponseBean {

    @SerializedName("launch_interval_time")
    private long launchIntervalTime;
    @SerializedName("ad")
    private List<AdDTO> ad;
    @SerializedName("ad_source")
    private List<AdSourceDTO> adSource;

    public long getLaunchIntervalTime() {
        return launchIntervalTime;
    }

    public List<AdDTO> getAd() {
        return ad;
    }

    public List<AdSourceDTO> getAdSource() {
        return adSource;
    }

    public void setLaunchIntervalTime(long launchIntervalTime) {
        this.launchIntervalTime = launchIntervalTime;
    }

    public void setAd(List<AdDTO> ad) {
        this.ad = ad;
    }

    public void setAdSource(List<AdSourceDTO> adSource) {
        this.adSource = adSource;
    }

    /**
     * One placement: its own id, the numeric source that serves it, and the placement id on that
     * source's platform. source is a boxed Integer, so a missing key leaves null rather than 0,
     * and unboxing it into an int would throw NullPointerException.
     */
    public static class AdDTO {
        @SerializedName("id")
        private String id;
        @SerializedName("source")
        private Integer source;
        @SerializedName("source_id")
        private String sourceId;

        public String getId() {
            return id;
        }

        public Integer getSource() {
            return source;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }
    }

    /**
     * App id registered for one ad source. The same boxed-Integer rule applies: a missing source
     * stays null.
     */
    public static class AdSourceDTO {
        @SerializedName("app_id")
        private String appId;
        @SerializedName("source")
        private Integer source;

        public String getAppId() {
            return appId;
        }

        public Integer getSource() {
            return source;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setSource(Integer source) {
            this.source = source;
        }
    }
}
