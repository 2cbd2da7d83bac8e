// Stand-in for PictureSelector 2.x's PictureFileUtils (no registry serves it): empties the folder PictureSelector copies picked images into.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), "PictureSelector").listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
