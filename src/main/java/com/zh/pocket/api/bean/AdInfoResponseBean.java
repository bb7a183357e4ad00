/*
 * Reply to the ad-info request, holding a request token and the numeric ad source. RewardVideoAD
 * uses the source to choose its platform delegate and sends it back on the next load.
 */
package com.zh.pocket.api.bean;

public class AdInfoResponseBean {

    private String request_token;
    private int source;

    public String getRequest_token() {
        return request_token;
    }

    public int getSource() {
        return source;
    }

    public void setRequest_token(String request_token) {
        this.request_token = request_token;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "AdInfoResponseBean{" +
                "request_token='" + request_token + '\'' +
                ", source=" + source +
                '}';
    }
}
