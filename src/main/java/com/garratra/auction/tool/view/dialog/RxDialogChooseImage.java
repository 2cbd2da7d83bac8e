/*
 * Offers gallery or camera in a PhotoPopupWindow and starts the matching activity for a result on
 * the given activity, which gets the answer in its onActivityResult.
 */
package com.garratra.auction.tool.view.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.example.library.widget.timi_popWindow.PhotoPopupWindow;
import com.garratra.auction.tool.RxPhotoTool;

/**
 * Gallery or camera, as a bottom sheet: the gallery answers request 5002, the camera 5001 with
 * its photo at RxPhotoTool.imageUriFromCamera.
 */
public class RxDialogChooseImage {
    private final PhotoPopupWindow mPopupWindow;

    public enum LayoutType {
        TITLE
    }

    public RxDialogChooseImage(final Activity activity, LayoutType type) {
        mPopupWindow = new PhotoPopupWindow(activity);
        mPopupWindow.setPicOnClickListener(v -> {
            // Each choice closes the sheet before the picker starts, so the sheet is gone when the
            // user returns.
            mPopupWindow.dismiss();
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5002);
        });
        mPopupWindow.setCameraOnClickListener(v -> {
            mPopupWindow.dismiss();
            // An empty MediaStore row is inserted first, so the camera gets a content uri to write
            // into. The uri is kept in a static field because the activity has to know where the
            // photo went when it handles result 5001.
            RxPhotoTool.imageUriFromCamera = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, RxPhotoTool.imageUriFromCamera), 5001);
        });
    }

    public void show() {
        mPopupWindow.show();
    }
}
