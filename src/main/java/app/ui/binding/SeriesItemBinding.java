/*
 * Binds a header made of two TextViews and a SeriesCover under a ConstraintLayout root. inflate
 * builds it unattached, optionally adds it to a parent, and calls bind. bind checks the children
 * in order and throws NullPointerException naming the first missing ID. The root is stored both as
 * rootLayout and as itemLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.view.SeriesCover;
import com.lanvivan.R;

public final class SeriesItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final SeriesCover seriesCover;
    /**
     * Filled with the root ConstraintLayout, not a looked-up child.
     */
    public final ConstraintLayout itemLayout;
    public final TextView countText;

    private SeriesItemBinding(ConstraintLayout constraintLayout, TextView textView, SeriesCover seriesCover, ConstraintLayout constraintLayout2, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.seriesCover = seriesCover;
        this.itemLayout = constraintLayout2;
        this.countText = textView2;
    }

    public static SeriesItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below when asked.
        View inflate = layoutInflater.inflate(R.layout.view_series_header, viewGroup, false);
        // A true attachToParent with a null viewGroup fails in addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SeriesItemBinding bind(View view) {
        // i follows the lookups. If author and cover exist but title does not, the message names
        // R.id.title.
        int i = R.id.author;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.author);
        if (textView != null) {
            i = R.id.cover;
            SeriesCover seriesCover = (SeriesCover) ViewBindings.findChildViewById(view, R.id.cover);
            if (seriesCover != null) {
                // The root cast happens between the second and third lookups. A wrong root type
                // therefore raises ClassCastException only when author and cover exist, even if
                // title is missing.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (textView2 != null) {
                    // constraintLayout is passed twice, filling rootLayout and itemLayout with the
                    // same view.
                    return new SeriesItemBinding(constraintLayout, textView, seriesCover, constraintLayout, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
