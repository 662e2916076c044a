/*
 * Binds a merge layout whose progress bar and progress text are added straight into a parent the
 * caller supplies. A merge has no root of its own, so the parent becomes the binding's root and
 * both children are looked up beneath it.
 */
package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.reader.book.R;

/**
 * View binding for the view_bottom_progress merge layout.
 */
public final class BottomProgressBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  private BottomProgressBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText) {
    this.root = rootView;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BottomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent", since merge content cannot be inflated without a
    // parent to receive it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the children land directly inside it and
    // there is no separate root to add.
    inflater.inflate(R.layout.view_bottom_progress, parent);
    // Lookups then search all of parent's descendants, so another view in parent with the same id
    // could be the one returned.
    return bind(parent);
  }

  @NonNull
  public static BottomProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // No cast is made, so any view whose descendants carry both ids can be bound.
      return new BottomProgressBinding(rootView, progressBar, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
