package com.youth.banner.listener;

/**
 * Stand-in for the youth Banner's OnBannerListener (not served): told the position of the picture
 * tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
