/*
 * Binding helpers that render an HTML string into a TextView and, when asked, make its links
 * respond to taps through LinkMovementMethod.
 */
package com.torlelia.android.vi.binding;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class HtmlTextBindingAdapter {

    public static void setLinkEnabled(TextView view, boolean enabled) {
        // Passing false does not remove a movement method set earlier.
        if (enabled) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static void setHtmlText(TextView view, String text) {
        view.setText(Html.fromHtml(text));
    }
}
