// Stand-in for banner 1.x's ImageLoader (no registry serves it): how a Banner shows one image in its page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
