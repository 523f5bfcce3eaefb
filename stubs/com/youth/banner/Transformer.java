// Stand-in for com.youth.banner.Transformer (youth Banner library): page switch effects, here as fade-in durations in ms.
package com.youth.banner;

public class Transformer {
    /** A plain cut from one page to the next. */
    public static final int Default = 0;
}
