/*
 * Inflates and binds a screen with a LinearLayout root that pairs a navigation bar, holding a
 * title and a close control, with a FrameLayout container. bind looks up the five children in a
 * fixed order and throws a NullPointerException naming the first missing ID, and the root is
 * reused as rootLayout. inflate loads the layout resource, optionally attaches it, and passes the
 * inflated root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;

public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The close control is a FrameLayout, with its icon exposed separately as closeButtonIcon.
   */
  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final ImageView closeButtonIcon;

  @NonNull
  public final ConstraintLayout navigationBar;

  @NonNull
  public final TextView navigationBarTitle;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout webviewContainer;

  private WebviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout closeButton,
      @NonNull ImageView closeButtonIcon, @NonNull ConstraintLayout navigationBar,
      @NonNull TextView navigationBarTitle, @NonNull LinearLayout rootLayout,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonIcon = closeButtonIcon;
    this.navigationBar = navigationBar;
    this.navigationBarTitle = navigationBarTitle;
    this.rootLayout = rootLayout;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentsdk_fragment_webview, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close button and its icon are both looked up from the root, not from within the close
      // button, so each ID need only exist somewhere under rootView.
      id = R.id.close_button;
      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_icon;
      ImageView closeButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonIcon == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      ConstraintLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.navigation_bar_title;
      TextView navigationBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarTitle == null) {
        break missingId;
      }

      // The root cast runs after the first four lookups, so a missing one of those is reported
      // before a non-LinearLayout root would fail with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      return new WebviewBinding((LinearLayout) rootView, closeButton, closeButtonIcon, navigationBar,
          navigationBarTitle, rootLayout, webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
