/*
 * Static helper that parses an HTML string with Html.fromHtml and sets the styled result on a
 * TextView.
 */
package com.selmevel.android.apluscommon.choices;

import android.text.Html;
import android.widget.TextView;

/**
 * Shows HTML text in a text view.
 */
public final class HtmlTextLoader {
    /**
     * No instances are made.
     */
    private HtmlTextLoader() {
    }

    public static void setHtmlText(String html, TextView view) {
        view.setText(Html.fromHtml(html));
    }
}
