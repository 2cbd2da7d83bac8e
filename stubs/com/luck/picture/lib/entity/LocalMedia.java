// Stand-in for PictureSelector 2.x's LocalMedia (no registry serves it): one picked image, as the file the app uploads.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String compressPath;

    /** compressPath is null when compression was not asked for. */
    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
