/*
 * Binds a LinearLayout root holding a plain View, a FrameLayout and a TextView. inflate delegates
 * to inflateInto without a parent. inflateInto inflates the layout unattached, optionally adds it
 * to the parent, and hands it to bind. bind checks the three children in a fixed order and throws
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class FrameTextBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final View dividerView;
    public final FrameLayout iconFrame;
    public final TextView labelText;

    private FrameTextBinding(LinearLayout linearLayout, View view, FrameLayout frameLayout, TextView textView) {
        this.rootLayout = linearLayout;
        this.dividerView = view;
        this.iconFrame = frameLayout;
        this.labelText = textView;
    }

    public static FrameTextBinding inflate(LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, null, false);
    }

    public static FrameTextBinding inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131624797, viewGroup, false);
        // attachToParent true needs a non-null viewGroup, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FrameTextBinding bind(View view) {
        // i tracks the current lookup. If alicePlayerTooltipArrow and alicePlayerTooltipLayout
        // exist but text does not, the message names R.id.text.
        int i = R.id.alicePlayerTooltipArrow;
        // This child is taken as a plain View with no cast, so any widget type under this ID
        // passes the check.
        View divider = ViewBindings.findChildViewById(view, R.id.alicePlayerTooltipArrow);
        if (divider != null) {
            i = R.id.alicePlayerTooltipLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.alicePlayerTooltipLayout);
            if (frameLayout != null) {
                i = R.id.text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
                if (textView != null) {
                    // The root is cast to LinearLayout only after all three children are found.
                    return new FrameTextBinding((LinearLayout) view, divider, frameLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
