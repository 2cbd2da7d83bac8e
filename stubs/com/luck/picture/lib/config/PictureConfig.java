// Stand-in for PictureSelector 2.x's PictureConfig (no registry serves it): the selection mode value the app passes.
package com.luck.picture.lib.config;

public class PictureConfig {
    public static final int SINGLE = 1;
}
