/*
 * Turns newline characters into <br> before parsing, because HTML rendering otherwise collapses
 * them into spaces.
 */
package com.almerio.baselib.utils;

import android.text.Html;

public class TextFormatter {

    /**
     * Server text for a TextView: HTML tags are rendered, and plain line breaks are kept as line
     * breaks.
     */
    public static CharSequence format(String text) {
        return Html.fromHtml(text.replace("\n", "<br>"));
    }
}
