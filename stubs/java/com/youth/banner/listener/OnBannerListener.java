/*
 * Stand-in for youth Banner 1.4.x (no registry serves it): told which page was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * position: index of the tapped image in the list given to Banner.setImages.
     */
    void OnBannerClick(int position);
}
