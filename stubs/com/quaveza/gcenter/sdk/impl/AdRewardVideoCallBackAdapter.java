/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.impl;

/**
 * The reward video's events, each doing nothing, for overriding.
 */
public class AdRewardVideoCallBackAdapter {
    public void onAdLoadStart() {
    }

    public void onAdLoadSuccess() {
    }

    public void onAdLoadFailure(String error) {
    }

    public void onAdShow() {
    }

    public void onAdClose() {
    }

    public void onAdError(String error) {
    }

    public void onAdComplete() {
    }
}
