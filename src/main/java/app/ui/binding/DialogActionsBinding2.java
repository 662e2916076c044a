/*
 * Binds a row of two Buttons and a header TextView whose root must be a LinearLayout. inflate
 * creates the layout without attaching it, optionally adds it to the parent, and passes the new
 * root to bind. bind looks up the children in order and throws NullPointerException naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class DialogActionsBinding2 implements ViewBinding {
    private final LinearLayout rootLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView titleText;

    private DialogActionsBinding2(LinearLayout linearLayout, Button button, Button button2, TextView textView) {
        this.rootLayout = linearLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.titleText = textView;
    }

    public static DialogActionsBinding2 bind(View view) {
        // i is moved to each ID just before its lookup. If both buttons exist but header does not,
        // the message names R.id.header.
        int i = R.id.addImpressionDislike;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.addImpressionDislike);
        if (button != null) {
            i = R.id.addImpressionLike;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.addImpressionLike);
            if (button2 != null) {
                i = R.id.header;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.header);
                if (textView != null) {
                    // The root is cast only after all three children were found. A root of another
                    // type throws ClassCastException here, not the NullPointerException below.
                    return new DialogActionsBinding2((LinearLayout) view, button, button2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogActionsBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params, and it returns
        // the layout's own root instead of the parent.
        View inflate = layoutInflater.inflate(R.layout.view_add_impression_buttons, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
