// Stand-in for com.bear.screenshot's ScreenShotTools (no registry serves it): draws a View into a bitmap, saves it to the device's pictures and hands it to the callback on a new worker thread.
package com.bear.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import com.bear.screenshot.model.ScreenBitmap;
import com.bear.screenshot.model.i.IScreenShotCallBack;

public class ScreenShotTools {

    public static final Companion Companion = new Companion();

    private static final ScreenShotTools INSTANCE = new ScreenShotTools();

    public static final class Companion {
        private Companion() {
        }

        public ScreenShotTools getInstance() {
            return INSTANCE;
        }
    }

    public void takeCapture(final Activity activity, View view, final IScreenShotCallBack callBack) {
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "screenshot_" + System.currentTimeMillis(), null);
                callBack.onResult(new ScreenBitmap(bitmap));
            }
        }).start();
    }
}
