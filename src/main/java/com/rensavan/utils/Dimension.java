/*
 * Plain holder for a width and a height, both starting at zero.
 */
package com.rensavan.utils;

public class Dimension {
    public int mWidth;
    public int mHeight;
}
