/*
 * Turns the outcome of a runtime permission request into a bridge response. Only request code 100
 * is handled: if every result is granted, the album opens with code 1000. If any result is denied,
 * an error ResponseItem is returned.
 */
package com.norvarel.bridge.function.b;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.norvarel.bridge.base.apimodel.ResponseItem;
import com.norvarel.qu.open.upload.utils.AlbumUtils;

public class CameraPermissionResult {

    public static ResponseItem handlePermissionResult(Activity activity, int requestCode, @NonNull String[] permissions,
                                                      @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // An empty grantResults array is a cancelled request: it opens no album.
                boolean authed = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        authed = false;
                        break;
                    }
                }
                if (!authed) {
                    ResponseItem result = new ResponseItem();
                    result.errcode = 100;
                    result.errmsg = "用户未授权相机权限";
                    return result;
                } else {
                    // The method still returns null after opening the album, the same as for an
                    // unhandled request code, so a null result cannot tell the caller which case
                    // happened.
                    AlbumUtils.doOpenAlbum(activity, 1000);
                }
                break;
            default:
                break;
        }
        return null;
    }
}
