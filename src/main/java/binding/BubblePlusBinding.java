/*
 * Binds the list_item_bubble_plus layout, whose FrameLayout root holds one required TextView.
 * inflateAndAttach inflates the layout, adds it to the parent only when z is true, and passes it
 * to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.feature.login.R;

public final class BubblePlusBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textViewPlusBubble;

    private BubblePlusBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.textViewPlusBubble = textView;
    }

    @NonNull
    public static BubblePlusBinding bind(@NonNull View view) {
        int i = R.id.textViewPlusBubble;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The root is cast to FrameLayout, so a root of another type fails with
            // ClassCastException after the text view is found.
            return new BubblePlusBinding((FrameLayout) view, textView);
        }
        // This is reached only when textViewPlusBubble is absent, so the message always names that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static BubblePlusBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here, and when z is true it must be non-null
        // because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.list_item_bubble_plus, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
