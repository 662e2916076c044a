/*
 * Binds a comment input view, a loader and a loadable recycler view inside a LinearLayout root.
 * Here inflate creates a fresh root from the layout and attaches it to a parent only on request.
 * bind then requires that root to be a LinearLayout and all three children to be present,
 * otherwise throwing a NullPointerException that names the first missing ID.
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

import com.lanvivan.app.views.CommentInputView;
import com.lanvivan.app.views.base.LoadableRecyclerView;
import com.lanvivan.core.ui.view.loader.LoaderView;
import com.lanvivan.R;

public final class CommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentInputView commentInput;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final LoadableRecyclerView recyclerView;

  private CommentsBinding(@NonNull LinearLayout rootView, @NonNull CommentInputView commentInput,
      @NonNull LoaderView loader, @NonNull LoadableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.loader = loader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // This single-argument form inflates with no parent and leaves the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the root. Attaching, if wanted, happens below by hand.
    View root = inflater.inflate(R.layout.activity_toolbar_recycler_loader_commentable, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_input_view;
      CommentInputView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all three
      // lookups have passed.
      return new CommentsBinding((LinearLayout) rootView, commentInput, loader, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
