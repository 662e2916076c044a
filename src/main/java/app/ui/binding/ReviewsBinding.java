/*
 * Binds a FrameLayout root holding a loader, a loadable recycler view, a button and a toolbar,
 * with the toolbar wrapped in its own nested ToolbarBinding. inflate builds a fresh root from the
 * layout and can attach it to a parent. bind resolves the children in order and fails with a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.base.LoadableRecyclerView;
import com.lanvivan.core.ui.view.loader.LoaderView;
import com.lanvivan.R;

public final class ReviewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final LoadableRecyclerView recyclerView;

  /**
   * This nested binding is built by ToolbarBinding.bind from the view with ID toolbar.
   */
  @NonNull
  public final ToolbarBinding ratingBlock;

  private ReviewsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LoaderView loader, @NonNull LoadableRecyclerView recyclerView,
      @NonNull Button button, @NonNull ToolbarBinding ratingBlock) {
    this.rootView = rootView;
    this.container = container;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.button = button;
    this.ratingBlock = ratingBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transparent_toolbar_recycler_loader, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast needs no ID and cannot take the missing-view path. A root that is not a
      // FrameLayout throws ClassCastException here, before any lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.loader_view;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.round_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and only then handed to ToolbarBinding.bind, once it
      // is known to exist.
      View ratingBlock = ViewBindings.findChildViewById(rootView, id);
      if (ratingBlock == null) {
        break missingId;
      }
      ToolbarBinding binding_ratingBlock = ToolbarBinding.bind(ratingBlock);

      return new ReviewsBinding((FrameLayout) rootView, container, loader, recyclerView, button,
          binding_ratingBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
