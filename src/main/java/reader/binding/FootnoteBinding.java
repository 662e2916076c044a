/*
 * Holds typed references to the footnote layout's close button, image, nested scroll view and web
 * view. inflate adds the layout's views into the given parent and binds against that parent, so
 * the parent becomes the binding's root. bind looks each view up in turn and throws as soon as one
 * is absent.
 */
package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.reader.book.R;
import com.lanvivan.reader.book.webview.AndroidWebView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FootnoteBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FloatingActionButton closeButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AndroidWebView webView;

    private FootnoteBinding(@NonNull View rootView, @NonNull FloatingActionButton closeButton,
                            @NonNull ImageView image, @NonNull NestedScrollView scrollView,
                            @NonNull AndroidWebView webView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.image = image;
        this.scrollView = scrollView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FootnoteBinding inflate(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        // A null parent is rejected with a NullPointerException naming it, before any inflation
        // happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the inflated views to parent, so they are looked up
        // under parent rather than under the returned view.
        inflater.inflate(R.layout.view_footnote, parent);
        return bind(parent);
    }

    @NonNull
    public static FootnoteBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block ends in the return on success. Any break skips that return and lands
        // on the throw with id still holding the first missing view's id, for example
        // R.id.imageView when the close button exists but the image does not.
        missingId: {
            id = R.id.close_button;
            FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.webview;
            AndroidWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new FootnoteBinding(rootView, closeButton, image, scrollView, webView);
        }
        // getResourceName turns the recorded integer id into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
