/*
 * Wraps a FrameLayout-rooted layout with a LinearProgressIndicator and a status TextView. Both
 * inflate overloads build the tree and call bind. bind requires both ids and throws
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanvivan.R;

public final class ProgressBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Parameters come indicator first, then message, unlike the field declaration order. The two
   * types differ, so a swapped call fails to compile rather than misbinding.
   */
  private ProgressBinding2(@NonNull FrameLayout rootView,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent layout parameters; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens just below and only on request.
    View root = inflater.inflate(R.layout.activity_storage_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // progressIndicator is looked up first, so when both ids are absent the message names
    // progressIndicator.
    missingId: {
      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so an absent child is reported before a
      // wrong root type.
      return new ProgressBinding2((FrameLayout) rootView, progressIndicator, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
