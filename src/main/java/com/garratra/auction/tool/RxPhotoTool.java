package com.garratra.auction.tool;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class RxPhotoTool {
    /**
     * Where the camera writes the photo taken for request 5001 (see RxDialogChooseImage).
     */
    public static Uri imageUriFromCamera;
    /**
     * The cropped image shown for request 5003.
     */
    public static Uri cropImageUri;

    /**
     * The file path behind a file: or media content: uri, or null when there is none.
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
