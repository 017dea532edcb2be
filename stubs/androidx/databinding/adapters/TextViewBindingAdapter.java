// Stand-in for androidx.databinding (no registry here serves it): the members that this app calls.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /**
     * Sets the text only when it differs, so a rebind does not move the cursor or reset spans.
     */
    public static void setText(TextView view, CharSequence text) {
        // Unlike androidx, which sets it, text that differs only in its spans is not set here.
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
