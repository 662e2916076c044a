/*
 * Binds one required child, blurView, under a root that inflate takes from its required parent:
 * the layout's views are added into parent, and parent itself is bound as root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.evsanix.R;

/**
 * View binding for the {@code paymentsdk_evsanix_button_loading_view} layout.
 */
public final class ButtonLoadingViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final View blurView;

  private ButtonLoadingViewBinding(@NonNull View root, @NonNull View blurView) {
    this.root = root;
    this.blurView = blurView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ButtonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The inflated views are attached to parent and parent is what bind receives, so without one
    // there would be no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.paymentsdk_evsanix_button_loading_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonLoadingViewBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block; the id is turned into its resource
    // name only to build the error message.
    int id = R.id.blur_view;
    View blurView = ViewBindings.findChildViewById(rootView, id);
    if (blurView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ButtonLoadingViewBinding(rootView, blurView);
  }
}
