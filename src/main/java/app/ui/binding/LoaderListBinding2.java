/*
 * Exposes a LinearLayout-rooted layout that holds a loader view, a loading button and a loadable
 * recycler view. Both inflate overloads build the tree and delegate to bind. bind requires all
 * three ids and throws NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.LoadingButton;
import com.lanvivan.app.views.base.LoadableRecyclerView;
import com.lanvivan.core.ui.view.loader.LoaderView;
import com.lanvivan.R;

public final class LoaderListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final LoadingButton loadingButton;

  @NonNull
  public final LoadableRecyclerView recyclerView;

  private LoaderListBinding2(@NonNull LinearLayout rootView, @NonNull LoaderView loaderView,
      @NonNull LoadingButton loadingButton, @NonNull LoadableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.loaderView = loaderView;
    this.loadingButton = loadingButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached and without parent layout parameters; the caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create layout parameters; the root is added to it just below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_toolbar_recycler_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderListBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The order of lookups decides what is reported. For example, with loader_view present and
    // loading_button absent, the second lookup breaks and recycler_view is never searched.
    missingId: {
      id = R.id.loader_view;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.loading_button;
      LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type surfaces as
      // ClassCastException only when no id is absent.
      return new LoaderListBinding2((LinearLayout) rootView, loaderView, loadingButton,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
