/*
 * Callback for a tap on a carousel image, given the image's index in the list.
 */
package com.melbebex.www.tobaccopricelabel.view.banner;

/**
 * 轮播图点击回调，position 为被点的图在列表中的位置。
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
