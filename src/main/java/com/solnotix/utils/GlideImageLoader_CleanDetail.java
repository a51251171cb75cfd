package com.solnotix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solnotix.R;
import com.solnotix.common.Constants;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader for the detail pages (cleaning service, assets): loads the image URL with
 * Glide tied to the page it was made for, showing the default picture when loading fails.
 */
public class GlideImageLoader_CleanDetail extends ImageLoader {

    private Context mContext;

    public GlideImageLoader_CleanDetail(Context context) {
        mContext = context;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(mContext).load(path).placeholder(R.color.whiteColor).error(Constants.ImageResourceId.CLEAN_BG).into(imageView);
    }
}
