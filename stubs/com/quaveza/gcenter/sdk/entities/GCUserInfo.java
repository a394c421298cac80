/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.entities;

import java.util.HashMap;

public class GCUserInfo {
    public String platform;
    public String ticket;
    public String appId;
    public boolean isGuest;
    public HashMap<String, String> ext;
}
