/*
 * Holds fixed packed colour constants, each fully opaque because Color.rgb sets alpha to 255.
 */
package com.almerio.loan.colors;

import android.graphics.Color;

public class ThemeColors {

    /**
     * Color.rgb(226,10,32) packs to 0xFFE20A20: alpha FF, then red E2, green 0A and blue 20.
     */
    public static final int ruby = Color.rgb(226,10,32);
    public static final int navyBlue = Color.rgb(11,64,141);
    public static final int tealGreen = Color.rgb(20,145,115);
    public static final int crimsonRed = Color.rgb(189,29,39);
    public static final int wineRed = Color.rgb(149,34,51);
    public static final int mintGreen = Color.rgb(93,163,116);
    public static final int brickRed = Color.rgb(164,33,41);
    public static final int deepBlue = Color.rgb(6,67,132);
    public static final int darkRed = Color.rgb(191,33,41);
    public static final int midnightBlue = Color.rgb(19,56,110);
    public static final int amberGold = Color.rgb(229,166,39);
    public static final int scarletRed = Color.rgb(212,9,29);
    public static final int cherryRed = Color.rgb(186,7,30);
    public static final int steelBlue = Color.rgb(46,81,128);
    public static final int skyBlue = Color.rgb(19,129,200);
    public static final int orangeRed = Color.rgb(252,98,32);
    /**
     * vividRed uses the same components as ruby and compares equal to it, but editing one leaves
     * the other unchanged.
     */
    public static final int vividRed = Color.rgb(226,10,32);
    public static final int coralRed = Color.rgb(228,44,32);
    public static final int forestGreen = Color.rgb(15,125,65);
    public static final int oceanBlue = Color.rgb(5,64,115);
    public static final int royalBlue = Color.rgb(10,61,118);
}
