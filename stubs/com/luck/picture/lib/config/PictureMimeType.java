// Stand-in for PictureSelector 2.x's PictureMimeType (no registry serves it): the media type the app asks for.
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
