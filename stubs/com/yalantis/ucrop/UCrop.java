// Stand-in for uCrop (no registry serves it): the device's own crop screen crops the image; getOutput writes what it returns into the destination file.
package com.yalantis.ucrop;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {

    public static final int REQUEST_CROP = 6001;
    public static final int RESULT_ERROR = 6002;
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    // Read back by getOutput, which gets only the crop screen's result.
    private static Context sContext;
    private static Uri sDestination;
    private static int sMaxWidth = Integer.MAX_VALUE;
    private static int sMaxHeight = Integer.MAX_VALUE;

    private final Intent intent;
    private final Uri destination;
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;

    private UCrop(Uri source, Uri destination) {
        this.destination = destination;
        intent = new Intent("com.android.camera.action.CROP").setDataAndType(source, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("crop", "true")
                .putExtra("return-data", true);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra("aspectX", Math.round(x * 100)).putExtra("aspectY", Math.round(y * 100));
        return this;
    }

    /** The crop screen's result is scaled down to fit. */
    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    /** A device with no crop screen gets RESULT_ERROR back, with the reason for getError. */
    public void start(Activity activity) {
        sContext = activity.getApplicationContext();
        sDestination = destination;
        sMaxWidth = maxWidth;
        sMaxHeight = maxHeight;
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            try {
                activity.createPendingResult(REQUEST_CROP, new Intent().putExtra(EXTRA_ERROR, e),
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE).send(RESULT_ERROR);
            } catch (PendingIntent.CanceledException ignored) {
            }
        }
    }

    /** The crop screen's image (a Uri, else a bitmap) written as JPEG into the destination; null if it returned none. */
    public static Uri getOutput(Intent data) {
        try {
            Bitmap bitmap;
            if (data.getData() != null) {
                try (InputStream in = sContext.getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                bitmap = data.getParcelableExtra("data");
            }
            if (bitmap == null) return null;
            float scale = Math.min(1f, Math.min((float) sMaxWidth / bitmap.getWidth(), (float) sMaxHeight / bitmap.getHeight()));
            if (scale < 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            try (OutputStream out = new FileOutputStream(sDestination.getPath())) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return sDestination;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Throwable getError(Intent data) {
        return (Throwable) data.getSerializableExtra(EXTRA_ERROR);
    }

    /** The look and gestures of uCrop's own crop screen: the device's crop screen takes none of them. */
    public static class Options {

        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        }

        public void setImageToCropBoundsAnimDuration(int duration) {
        }
    }
}
