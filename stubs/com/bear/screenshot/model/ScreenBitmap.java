// Stand-in for com.bear.screenshot's ScreenBitmap (no registry serves it): one capture handed to the callback.
package com.bear.screenshot.model;

import android.graphics.Bitmap;

public class ScreenBitmap {

    private final Bitmap bitmap;

    public ScreenBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
