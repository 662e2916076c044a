/*
 * Binds the list_item_bubble layout. bind looks up five required children of a FrameLayout root by
 * id and keeps them in final fields. inflateAndAttach inflates the layout, optionally adds it to a
 * parent, then hands it to bind. The first missing child stops binding with a NullPointerException
 * that names that id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.feature.login.R;
import com.lanvivan.login.recovery.chat.TightTextView;

public final class BubbleBinding implements ViewBinding {

    @NonNull
    public final ImageView loaderImageView;

    @NonNull
    public final ImageView middleImageBubble;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout rootBubble;

    @NonNull
    public final TightTextView textViewBubble;

    @NonNull
    public final ImageView topImageBubble;

    private BubbleBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull TightTextView tightTextView, @NonNull ImageView imageView3) {
        this.rootView = frameLayout;
        this.loaderImageView = imageView;
        this.middleImageBubble = imageView2;
        this.rootBubble = linearLayout;
        this.textViewBubble = tightTextView;
        this.topImageBubble = imageView3;
    }

    @NonNull
    public static BubbleBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so when a lookup returns null the throw below
        // reports exactly that child. For example, if middleImageBubble is absent, loaderImageView
        // was found and i is middleImageBubble.
        int i = R.id.loaderImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.middleImageBubble;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.rootBubble;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.textViewBubble;
                    TightTextView tightTextView = (TightTextView) ViewBindings.findChildViewById(view, i);
                    if (tightTextView != null) {
                        i = R.id.topImageBubble;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView3 != null) {
                            // The root itself is cast to FrameLayout, so binding a view of any
                            // other type throws ClassCastException even when all children exist.
                            return new BubbleBinding((FrameLayout) view, imageView, imageView2, linearLayout, tightTextView, imageView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static BubbleBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent while attachToRoot is false lets the inflater build layout params
        // from it without adding the view. Adding happens only below when z is true, so z requires
        // a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.list_item_bubble, viewGroup, false);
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
