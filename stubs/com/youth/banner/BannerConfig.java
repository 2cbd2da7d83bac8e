// Stand-in for banner 1.x's BannerConfig (no registry serves it): the indicator style and gravity values the app passes.
package com.youth.banner;

public class BannerConfig {
    /** Indicator style: dots. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator style: "2/5". */
    public static final int NUM_INDICATOR = 2;
    /** Indicator gravity: bottom centre. */
    public static final int CENTER = 6;
    /** Indicator gravity: bottom right. */
    public static final int RIGHT = 7;
}
