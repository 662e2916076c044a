/*
 * Holds typed references to the views of the blocknote list fragment layout: a loader, a message
 * image and text, a progress bar and a recycler view. inflate inflates the layout, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up each required child and
 * throws a NullPointerException naming the first id not found. The root view is kept privately and
 * exposed through getRoot.
 */
package blocknote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.core.ui.view.loader.LoaderView;
import com.lanvivan.feature.reader2.blocknote.impl.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class FragmentBlocknoteListBinding implements ViewBinding {
    public final LoaderView loaderView;
    public final ImageView messageImage;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootLayout;

    private FragmentBlocknoteListBinding(ConstraintLayout rootView, LoaderView loaderView, ImageView messageImage, TextView messageText, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.loaderView = loaderView;
        this.messageImage = messageImage;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public static FragmentBlocknoteListBinding bind(View rootView) {
        ImageView messageImage;
        TextView messageText;
        ProgressBar progressBar;
        RecyclerView recyclerView;
        int id = R.id.loader_view;
        LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, id);
        LoaderView loader = loaderView;
        // id is reassigned inside each condition just before its lookup, and the && chain stops at
        // the first null, so after a failure id names the missing view; if message_text is absent,
        // id ends as R.id.message_text and later views are never searched.
        if (loaderView != null && (messageImage = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.message_image))) != null && (messageText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.message_text))) != null && (progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, (id = R.id.progress_bar))) != null && (recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, (id = R.id.recycler_view))) != null) {
            // The root is cast to ConstraintLayout, so a root of another type fails here with a
            // ClassCastException rather than the missing-view error.
            return new FragmentBlocknoteListBinding((ConstraintLayout) rootView, loader, messageImage, messageText, progressBar, recyclerView);
        }
        // Reached whenever any lookup returned null; the resource name makes the message readable.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static FragmentBlocknoteListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params; attaching is
        // done explicitly below.
        View root = inflater.inflate(R.layout.fragment_blocknote_list_reader2, parent, false);
        // parent must be non-null when attachToParent is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
