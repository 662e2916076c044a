/*
 * View binding for the reader search screen, whose root is a LinearLayout. inflate builds the
 * layout and then calls bind. bind looks up ten required child views by ID and throws if any is
 * absent, so a successful bind guarantees that all public fields are non-null.
 */
package reader.search.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.view.DownloadButton;
import com.lanvivan.feature.reader2.search.impl.R;

public final class FragmentSearchReaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final DownloadButton downloadButton;

    public final EditText editText;

    public final ImageView imageArrowBack;

    public final ImageView imageClose;

    public final ImageView imageSearch;

    public final LinearLayout layoutSearch;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final ViewSwitcher searchViewSwitcher;

    public final TextView textNoResult;

    private FragmentSearchReaderBinding(LinearLayout rootView, DownloadButton downloadButton, EditText editText, ImageView imageArrowBack, ImageView imageClose, ImageView imageSearch, LinearLayout layoutSearch, ProgressBar progressBar, RecyclerView recyclerView, ViewSwitcher searchViewSwitcher, TextView textNoResult) {
        this.rootView = rootView;
        this.downloadButton = downloadButton;
        this.editText = editText;
        this.imageArrowBack = imageArrowBack;
        this.imageClose = imageClose;
        this.imageSearch = imageSearch;
        this.layoutSearch = layoutSearch;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchViewSwitcher = searchViewSwitcher;
        this.textNoResult = textNoResult;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in field order inside a labeled block. Each one first stores its ID in id, so a
     * break leaves id pointing at the view that was missing. For example, if imageClose is absent,
     * id holds R.id.imageClose, and the exception message ends with that ID's resource name. Views
     * after the first missing one are never looked up. If every lookup succeeds, the method
     * returns from inside the block and the throw is skipped.
     */
    public static FragmentSearchReaderBinding bind(View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            id = R.id.downloadButton;
            DownloadButton downloadButton = (DownloadButton) ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.imageArrowBack;
            ImageView imageArrowBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageArrowBack == null) {
                break missingId;
            }

            id = R.id.imageClose;
            ImageView imageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.imageSearch;
            ImageView imageSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSearch == null) {
                break missingId;
            }

            id = R.id.layoutSearch;
            LinearLayout layoutSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchViewSwitcher;
            ViewSwitcher searchViewSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
            if (searchViewSwitcher == null) {
                break missingId;
            }

            id = R.id.textNoResult;
            TextView textNoResult = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textNoResult == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new FragmentSearchReaderBinding((LinearLayout) rootView, downloadButton, editText,
                    imageArrowBack, imageClose, imageSearch, layoutSearch, progressBar, recyclerView,
                    searchViewSwitcher, textNoResult);
        }
        // Reached only through a break, with id set to the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentSearchReaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always receives the layout's own root. The
        // parent, if given, still supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_search_reader2, parent, false);
        if (attachToParent) {
            // Attaching by hand requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
