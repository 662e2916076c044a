/*
 * View binding for the silent payment success layout: inflate builds the view tree, then bind
 * looks up its three required child views by id and fails at once if any is absent. getRoot hands
 * back the root that bind received.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

/**
 * Binding for activity_silent_payment_success: the two buttons and the frame the confetti is thrown in.
 */
public final class ActivitySilentPaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout confettiView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private ActivitySilentPaymentSuccessBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout confettiView,
      @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.confettiView = confettiView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySilentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySilentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching, so bind always receives the inflated root itself;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_silent_payment_success, parent, false);
    // With attachToParent true the parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySilentPaymentSuccessBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: any missing view breaks out to the error below instead of building the
    // binding.
    missingId: {
      id = R.id.confettiView;
      FrameLayout confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new ActivitySilentPaymentSuccessBinding((FrameLayout) rootView, confettiView, primaryButton, secondaryButton);
    }
    // Turns the missing id into its resource name, in the form package:id/primaryButton, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
