/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.ads.options;

public class RewardVideoOption {
    public String index;
}
