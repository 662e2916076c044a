/*
 * Wraps a layout whose root is a LinearLayout, with no child lookups, and exposes that root
 * through both getRoot and the layout field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yandex.payment.sdk.evsanix.R;

public final class ExitFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind passes the root twice.
   */
  @NonNull
  public final LinearLayout layout;

  private ExitFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that bind receives the layout's own root. When attachToParent is
   * true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ExitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentsdk_dk_exit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a LinearLayout.
    LinearLayout linearLayout = (LinearLayout) rootView;
    return new ExitFragmentBinding((LinearLayout) rootView, linearLayout);
  }
}
