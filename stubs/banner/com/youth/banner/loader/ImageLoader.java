/*
 * Stand-in for com.youth.banner.loader.ImageLoader (the Banner library, v1 API): the Banner asks
 * it for one ImageView per image and has it show the image there.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
