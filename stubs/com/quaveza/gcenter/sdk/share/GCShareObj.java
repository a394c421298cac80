/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.share;

import java.util.ArrayList;
import java.util.HashMap;

public class GCShareObj {
    public final int category;
    public ArrayList<GCPic> pics;
    public HashMap<String, String> extraMap;
    public HashMap<String, String> linkMap;
    public String title;
    public String desc;
    public String iconUrl;
    public String link;
    public int target;

    public GCShareObj(int category) {
        this.category = category;
    }
}
