/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.interfaces;

import com.quaveza.gcenter.sdk.entities.GCUserInfo;

public interface IGCCallBack {
    void initCallBack(int status, String msg);

    void loginCallBack(int status, String msg, GCUserInfo info);

    void logoutCallBack(int status, String msg);

    void exitCallBack(int status, String msg);
}
