/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.interfaces;

import java.util.HashMap;

public interface IAuthCallback {
    void success(int withdrawWay, String accountName, HashMap<String, String> withdrawInfo);

    void failure(int code, String msg);
}
