/*
 * Holds the view binding for the activity_plus_home layout, whose root view is itself the
 * FrameLayout exposed as contentLayout.
 */
package home.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.core.plus.home.AppResources;

public final class ActivityPlusHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  private ActivityPlusHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlusHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlusHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView call below does that, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.activity_plus_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlusHomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to FrameLayout, so binding a view of another type throws
    // ClassCastException; rootView and contentLayout end up as the same object.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new ActivityPlusHomeBinding((FrameLayout) rootView, contentLayout);
  }
}
