/*
 * Binds a ConstraintLayout-rooted layout to a content frame, a close control that is a
 * FrameLayout, and a LinearLayout progress container. inflate builds the layout detached, adds it
 * to parent only when attachToParent is true, and binds the new root. getRoot therefore returns
 * the layout's own root rather than parent. bind checks the three children in order and throws for
 * the first id it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.evsanix.R;

/**
 * View binding for the {@code paymentsdk_cvv_confirm_fragment_layout} layout.
 */
public final class CvvConfirmFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final LinearLayout progressBar;

  private CvvConfirmFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout closeButton,
      @NonNull LinearLayout progressBar) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CvvConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent may be null when attachToParent
    // is false; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.paymentsdk_cvv_confirm_fragment_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvvConfirmFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the error path can name the one that failed; for
    // example, with content_container present but paymentsdk_close_cvv_screen absent, the latter
    // is reported.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.paymentsdk_close_cvv_screen;
      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.paymentsdk_progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CvvConfirmFragmentBinding((ConstraintLayout) rootView, contentContainer,
          closeButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
