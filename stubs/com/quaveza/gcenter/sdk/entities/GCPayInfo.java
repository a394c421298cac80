/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.entities;

import java.util.HashMap;

public class GCPayInfo {
    private String productId;
    private int amount;
    private String openId;
    private String noticeUrl;
    private final HashMap<String, String> extra = new HashMap<String, String>();

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public void addExtra(String key, String value) {
        extra.put(key, value);
    }
}
