/*
 * Binds the loader_list layout: a FrameLayout root stacking a loader view, a loading button and a
 * loadable list. inflate creates the layout detached, optionally adds it to parent, and passes the
 * new root to bind. bind finds the three children by id and throws, naming the id, when any of
 * them is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;
import com.lanvivan.app.views.LoadingButton;
import com.lanvivan.app.views.base.LoadableRecyclerView;
import com.lanvivan.core.ui.view.loader.LoaderView;

public final class LoaderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final LoadingButton button;

  @NonNull
  public final LoadableRecyclerView list;

  private LoaderListBinding(@NonNull FrameLayout rootView, @NonNull LoaderView loader,
      @NonNull LoadingButton button, @NonNull LoadableRecyclerView list) {
    this.rootView = rootView;
    this.loader = loader;
    this.button = button;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; attaching is done only
    // on request.
    View root = inflater.inflate(R.layout.loader_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderListBinding bind(@NonNull View rootView) {
    // Records the id in progress for the error message if a lookup fails.
    int id;
    // The three lookups run in the order loader, button, list; the first null one breaks out and
    // becomes the reported id.
    missingId: {
      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.button;
      LoadingButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.list;
      LoadableRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new LoaderListBinding((FrameLayout) rootView, loader, button, list);
    }
    // Converts the id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
