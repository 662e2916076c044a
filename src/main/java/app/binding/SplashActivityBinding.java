/*
 * Wraps the paymentsdk_splash_activity layout, whose root is a FrameLayout, without looking up any
 * child views. The root is exposed both through getRoot and as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.yandex.payment.sdk.R;

public final class SplashActivityBinding implements ViewBinding {
  private final FrameLayout root;

  public final FrameLayout rootLayout;

  private SplashActivityBinding(FrameLayout root, FrameLayout rootLayout) {
    this.root = root;
    this.rootLayout = rootLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static SplashActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SplashActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentsdk_splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashActivityBinding bind(View rootView) {
    // bind does no child lookups, so this explicit check is its only guard against a null root. A
    // root that is not a FrameLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout rootLayout = (FrameLayout) rootView;

    return new SplashActivityBinding((FrameLayout) rootView, rootLayout);
  }
}
