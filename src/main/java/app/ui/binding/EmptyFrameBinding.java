/*
 * Wraps a layout whose root is a FrameLayout and has no required children, so bind only checks for
 * null and casts. The one-argument inflate builds the tree detached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanvivan.R;

public final class EmptyFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EmptyFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false means the root gets no parent-derived layout
    // parameters and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFrameBinding bind(@NonNull View rootView) {
    // There are no child lookups, so there is no missing-id path; a null view fails here with the
    // message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyFrameBinding((FrameLayout) rootView);
  }
}
