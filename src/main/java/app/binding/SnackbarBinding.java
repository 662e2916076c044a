/*
 * Binds a snackbar view: an image, a title, a subtitle and a ConstraintLayout found by id. Unlike
 * the other bindings, this one keeps the root as a plain View and never casts it. As a result,
 * bind works on any root type as long as the four children are found; otherwise it throws naming
 * the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;

public final class SnackbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView paymentsdkSnackbarImage;

  @NonNull
  public final TextView paymentsdkSnackbarSubtitle;

  @NonNull
  public final TextView paymentsdkSnackbarTitle;

  /**
   * Looked up as a child by id rather than being the root itself, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout snackBarLayout;

  private SnackbarBinding(@NonNull View rootView, @NonNull ImageView paymentsdkSnackbarImage,
      @NonNull TextView paymentsdkSnackbarSubtitle, @NonNull TextView paymentsdkSnackbarTitle,
      @NonNull ConstraintLayout snackBarLayout) {
    this.rootView = rootView;
    this.paymentsdkSnackbarImage = paymentsdkSnackbarImage;
    this.paymentsdkSnackbarSubtitle = paymentsdkSnackbarSubtitle;
    this.paymentsdkSnackbarTitle = paymentsdkSnackbarTitle;
    this.snackBarLayout = snackBarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarBinding bind(@NonNull View rootView) {
    int id;
    // Order is image, subtitle, title, then layout; the first null lookup decides which name the
    // exception carries.
    missingId: {
      id = R.id.paymentsdkSnackbarImage;
      ImageView paymentsdkSnackbarImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentsdkSnackbarImage == null) {
        break missingId;
      }

      id = R.id.paymentsdkSnackbarSubtitle;
      TextView paymentsdkSnackbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentsdkSnackbarSubtitle == null) {
        break missingId;
      }

      id = R.id.paymentsdkSnackbarTitle;
      TextView paymentsdkSnackbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentsdkSnackbarTitle == null) {
        break missingId;
      }

      id = R.id.snackBarLayout;
      ConstraintLayout snackBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackBarLayout == null) {
        break missingId;
      }

      // Passes rootView unchanged; there is no cast, so no ClassCastException can occur at this
      // step.
      return new SnackbarBinding(rootView, paymentsdkSnackbarImage, paymentsdkSnackbarSubtitle,
          paymentsdkSnackbarTitle, snackBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
