package com.solnotix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solnotix.R;
import com.solnotix.common.Constants;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader for the home advert banner: loads the image URL with Glide, showing the
 * advert default image when loading fails.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.color.whiteColor).error(Constants.ImageResourceId.ADVERT_BG).into(imageView);
    }
}
