// Stand-in for banner 1.x's OnBannerListener (no registry serves it): told the position of a clicked page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
