/*
 * Inflates and binds an error screen with a ConstraintLayout root that shows a title, a
 * description, an image and a close control. bind looks up those four children in a fixed order,
 * stops at the first missing one and throws a NullPointerException carrying its resource name, so
 * a constructed instance has no null fields. inflate loads this screen's layout resource and feeds
 * the inflated root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;

public final class SbpChallengerNoAttemptsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorCloseButton;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorTitle;

  private SbpChallengerNoAttemptsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorCloseButton, @NonNull TextView errorDescription,
      @NonNull ImageView errorImage, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorCloseButton = errorCloseButton;
    this.errorDescription = errorDescription;
    this.errorImage = errorImage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbpChallengerNoAttemptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentsdk_fragment_sbp_challenger_no_attemts, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbpChallengerNoAttemptsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if errorCloseButton and errorDescription are found but errorImage is not, the
    // block is left with id equal to R.id.errorImage and errorTitle is never looked up.
    missingId: {
      id = R.id.errorCloseButton;
      TextView errorCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (errorCloseButton == null) {
        break missingId;
      }

      id = R.id.errorDescription;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all four children are found, so a root that is not
      // a ConstraintLayout throws ClassCastException rather than the missing-view exception.
      return new SbpChallengerNoAttemptsBinding((ConstraintLayout) rootView, errorCloseButton,
          errorDescription, errorImage, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
