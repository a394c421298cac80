package com.norvarel.qu.open.upload.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class AlbumUtils {

    /**
     * Opens the system's image picker; the picked image comes back to the activity's
     * onActivityResult with requestCode.
     */
    public static void doOpenAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to images in shared storage; the chosen item's URI comes back as the
        // result's data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
