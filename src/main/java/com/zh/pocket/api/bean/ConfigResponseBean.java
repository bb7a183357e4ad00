package com.zh.pocket.api.bean;

import java.util.List;

import json.JsonField;

/**
 * Config reply. JsonField maps the snake_case JSON keys onto these fields. Unset fields keep Java
 * defaults: 0 and null.
 */
public class ConfigResponseBean {

    @JsonField("launch_interval_time")
    private long launchIntervalTime;
    @JsonField("ad")
    private List<AdDTO> ad;
    @JsonField("ad_source")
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
     * Links an ad id to a source number and to the source_id used on that source.
     */
    public static class AdDTO {
        @JsonField("id")
        private String id;
        @JsonField("source")
        private Integer source;
        @JsonField("source_id")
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
     * App id for one source number.
     */
    public static class AdSourceDTO {
        @JsonField("app_id")
        private String appId;
        @JsonField("source")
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
