/*
 * Stand-in for com.youth.banner.listener.OnBannerListener (the Banner library, v1 API): told the
 * 0-based position of the tapped image.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
