/*
 * Picks one of two lookups by a case-insensitive match on the manufacturer name: one queries a
 * content provider, the other builds a platform class by reflection and calls its getOAID. getOAID
 * returns whatever string the lookup finds, and passes a non-null result to the optional listener
 * before returning it.
 */
package com.torbebex.common.oaid.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;

/**
 * Reads the OAID from the phone maker's identifier service, chosen by Build.MANUFACTURER.
 */
public class DevicesIDsHelper {

    /**
     * Called only with a non-null id, synchronously from getOAID on the caller's thread.
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }

    private static final String VIVO_OAID_URI = "content://com.vivo.vms.IdProvider/IdentifierId/OAID";
    private static final String XIAOMI_ID_PROVIDER = "com.android.id.impl.IdProviderImpl";

    private final AppIdsUpdater _listener;

    public DevicesIDsHelper(AppIdsUpdater listener) {
        _listener = listener;
    }

    /**
     * Null for other makers, or when the maker's service has no id.
     */
    public String getOAID(Context context) {
        String oaid = null;
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            oaid = getVivoOAID(context);
        } else if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            oaid = getXiaomiOAID(context);
        }
        // A null id, from an unmatched maker or an empty lookup, is never reported, and the
        // listener may itself be null.
        if (oaid != null && _listener != null) {
            _listener.OnIdsAvalid(oaid);
        }
        return oaid;
    }

    private String getVivoOAID(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(VIVO_OAID_URI), null, null, null, null);
        // A resolver that finds no provider for the URI gives a null cursor, which is treated as
        // no id.
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row's value column is read, and the finally block closes the cursor
            // even when reading throws.
            return cursor.moveToNext() ? cursor.getString(cursor.getColumnIndex("value")) : null;
        } finally {
            cursor.close();
        }
    }

    private String getXiaomiOAID(Context context) {
        // Any failure here, including the class being absent on the device, ends in null rather
        // than an exception.
        try {
            Class<?> idProvider = Class.forName(XIAOMI_ID_PROVIDER);
            return (String) idProvider.getMethod("getOAID", Context.class).invoke(idProvider.newInstance(), context);
        } catch (Exception e) {
            return null;
        }
    }
}
