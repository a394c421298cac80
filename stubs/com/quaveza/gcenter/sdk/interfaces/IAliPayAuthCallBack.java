/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.interfaces;

public interface IAliPayAuthCallBack {
    void openAliPaySuccess();

    void openAliPayFailure(int status, String msg);
}
