/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.interfaces;

import com.quaveza.gcenter.sdk.entities.GCGpsEntity;

public interface ILocationCallback {
    void success(GCGpsEntity gpsEntity);

    void failure(int code, String msg);
}
