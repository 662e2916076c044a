/*
 * Binds the search screen layout: a LinearLayout root holding a nested layoutSearch LinearLayout,
 * an edit text, back, search and close icons, a view switcher, a recycler view, a progress bar, a
 * no-result text and a download button. inflate builds the tree and optionally attaches it. bind
 * resolves ten ids in a fixed order and throws with the name of the first one absent. Every field
 * is set once and never reassigned.
 */
package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.view.DownloadButton;
import com.lanvivan.reader.book.R;

/**
 * View binding for the fragment_search layout.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageArrowBack;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageSearch;

  /**
   * A descendant found by id, not the root: findChildViewById skips the view it starts from, so
   * this id must sit on a child even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ViewSwitcher holds at most two children and shows one at a time; which child is showing is
   * decided outside this class.
   */
  @NonNull
  public final ViewSwitcher searchViewSwitcher;

  @NonNull
  public final TextView textNoResult;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull DownloadButton downloadButton,
      @NonNull EditText editText, @NonNull ImageView imageArrowBack,
      @NonNull ImageView imageClose, @NonNull ImageView imageSearch,
      @NonNull LinearLayout layoutSearch, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ViewSwitcher searchViewSwitcher,
      @NonNull TextView textNoResult) {
    this.root = rootView;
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
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; parent only lends layout params, and addView does
    // the attach when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // On break, id holds the lookup that came back null; the ten checks run in declaration order,
    // so the earliest missing view is the one reported.
    missingId: {
      id = R.id.downloadButton;
      DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageArrowBack;
      ImageView imageArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowBack == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      // The progressBar id is also used by the bottom progress binding; that is fine because each
      // lookup searches only below its own root.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchViewSwitcher;
      ViewSwitcher searchViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (searchViewSwitcher == null) {
        break missingId;
      }

      id = R.id.textNoResult;
      TextView textNoResult = ViewBindings.findChildViewById(rootView, id);
      if (textNoResult == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, after
      // all ten child lookups have passed.
      return new SearchBinding((LinearLayout) rootView, downloadButton, editText, imageArrowBack,
          imageClose, imageSearch, layoutSearch, progressBar, recyclerView, searchViewSwitcher,
          textNoResult);
    }
    // For example, if only textNoResult is absent, the nine earlier lookups succeed, id stays at
    // textNoResult, and the message ends in id/textNoResult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
