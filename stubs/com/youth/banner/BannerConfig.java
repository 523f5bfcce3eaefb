// Stand-in for com.youth.banner.BannerConfig (youth Banner library): banner style and indicator position constants.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    /** Style: a row of dots under the images, one per page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: centred along the bottom edge. */
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
