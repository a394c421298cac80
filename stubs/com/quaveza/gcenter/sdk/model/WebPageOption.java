/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.model;

public class WebPageOption {
    public String url;
    public int screenOrientation;
    public int engine;
    public int mode;
}
