// Stand-in for banner 1.x's BannerConfig (no registry serves it): the indicator style and gravity values the app passes.
package com.youth.banner;

public class BannerConfig {
    /** Indicator style: "2/5". Style 1 shows dots. */
    public static final int NUM_INDICATOR = 2;
    /** Indicator gravity: bottom right. Gravity 6 is bottom centre. */
    public static final int RIGHT = 7;
}
