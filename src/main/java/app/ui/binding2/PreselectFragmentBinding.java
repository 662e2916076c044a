/*
 * Binds a layout with a LinearLayout root that contains a LinearLayout divContainer and a
 * FrameLayout under the id scroll_view. inflate builds it detached and optionally appends it to
 * parent. bind casts the root first, then requires both children, and throws with the first
 * missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.evsanix.R;

public final class PreselectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind passes the cast root twice.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout divContainer;

  /**
   * The view under id scroll_view must be a FrameLayout or a subclass of it, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout scrollView;

  private PreselectFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull LinearLayout divContainer, @NonNull FrameLayout scrollView) {
    this.rootView = rootView;
    this.layout = layout;
    this.divContainer = divContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreselectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentsdk_dk_preselect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreselectFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens first, so a root that is not a LinearLayout throws
      // ClassCastException before any child lookup. id need not be set yet, since no break can
      // come before the first lookup assigns it.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.divContainer;
      LinearLayout divContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (divContainer == null) {
        break missingId;
      }

      // Reached only if divContainer was found, so a missing scroll_view is reported only once
      // divContainer is present.
      id = R.id.scroll_view;
      FrameLayout scrollView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new PreselectFragmentBinding((LinearLayout) rootView, linearLayout, divContainer,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
