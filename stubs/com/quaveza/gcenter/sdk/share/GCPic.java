/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.share;

import java.io.File;

public class GCPic {
    public final String url;
    public final File file;

    public GCPic(String url) {
        this.url = url;
        this.file = null;
    }

    public GCPic(File file) {
        this.url = null;
        this.file = file;
    }
}
