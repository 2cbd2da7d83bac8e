// Stand-in for PictureSelector 2.x (no registry serves it): the device's own gallery or camera picks the image; obtainMultipleResult copies each one into the cache, re-encoding as JPEG those of minimumCompressSize KB or more.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** The longest side a re-encoded image keeps, halving the size until it fits. */
    private static final int MAX_SIDE = 1280;

    // Read back by obtainMultipleResult, which gets only the picker's result.
    private static Context sContext;
    private static boolean sCompress;
    private static int sMinimumCompressSize;

    private final Activity activity;
    private boolean camera;
    private int maxSelectNum = 1;
    private boolean compress;
    private int minimumCompressSize = 100;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** The device's picker is asked for images, the only type the app picks. */
    public PictureSelector openGallery(int mimeType) {
        camera = false;
        return this;
    }

    /** The device's camera returns a small photo in its result. */
    public PictureSelector openCamera(int mimeType) {
        // Unlike the library, which writes the full-size photo to a file, only that small photo
        // comes back.
        camera = true;
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        // The count is not enforced: above 1 the device's picker may return any number of images,
        // while the library stops selection at this number.
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelector compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelector minimumCompressSize(int kb) {
        minimumCompressSize = kb;
        return this;
    }

    // The look and flow of the library's own gallery screen: the device's screens have no such settings.

    public PictureSelector minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelector selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelector imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelector isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelector isZoomAnim(boolean isZoomAnim) {
        return this;
    }

    public PictureSelector synOrAsy(boolean synOrAsy) {
        return this;
    }

    public void forResult(int requestCode) {
        sContext = activity.getApplicationContext();
        sCompress = compress;
        sMinimumCompressSize = minimumCompressSize;
        Intent intent = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        try {
            // The images are read from the picker's own result; the library instead reads the list
            // of picked media its gallery screen put into this intent.
            Bitmap photo = data.getParcelableExtra("data");
            ClipData clip = data.getClipData();
            if (photo != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                result.add(save(bytes.toByteArray(), 0));
            } else if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    result.add(save(read(clip.getItemAt(i).getUri()), i));
                }
            } else if (data.getData() != null) {
                result.add(save(read(data.getData()), 0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static byte[] read(Uri uri) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = sContext.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toByteArray();
    }

    private static LocalMedia save(byte[] image, int index) throws IOException {
        File dir = new File(sContext.getCacheDir(), "PictureSelector");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = null;
            if (sCompress && image.length >= sMinimumCompressSize * 1024L) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(image, 0, image.length, options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
                bitmap = BitmapFactory.decodeByteArray(image, 0, image.length, options);
            }
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } else {
                out.write(image);
            }
        }
        // Without compression nothing of the copy is handed on, as this LocalMedia holds no other
        // path; the library's gives the original path through getPath.
        return new LocalMedia(sCompress ? file.getPath() : null);
    }
}
