/*
 * Binds an error screen held in a ConstraintLayout: a title, a description, an image and two
 * action texts, one to choose a bank and one to retry opening it. bind checks the children in
 * declaration order and builds the object only when all five are present. Otherwise it throws with
 * the resource name of the first missing one.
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

public final class ErrorBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorChooseBankButton;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorRetryOpenBankButton;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ConstraintLayout container;

  private ErrorBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorChooseBankButton, @NonNull TextView errorDescription,
      @NonNull ImageView errorImageView, @NonNull TextView errorRetryOpenBankButton,
      @NonNull TextView errorTitle, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.errorChooseBankButton = errorChooseBankButton;
    this.errorDescription = errorDescription;
    this.errorImageView = errorImageView;
    this.errorRetryOpenBankButton = errorRetryOpenBankButton;
    this.errorTitle = errorTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBankBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block used as a single exit for failures: the return sits inside it, so leaving
    // the block without returning always means some lookup returned null.
    missingId: {
      id = R.id.errorChooseBankButton;
      TextView errorChooseBankButton = ViewBindings.findChildViewById(rootView, id);
      if (errorChooseBankButton == null) {
        break missingId;
      }

      id = R.id.errorDescription;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      // The generic lookup casts to the declared type, so a view with this id that is not an
      // ImageView throws ClassCastException here.
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorRetryOpenBankButton;
      TextView errorRetryOpenBankButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryOpenBankButton == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // container and rootView point to one object, typed as ConstraintLayout after this cast.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ErrorBankBinding((ConstraintLayout) rootView, errorChooseBankButton,
          errorDescription, errorImageView, errorRetryOpenBankButton, errorTitle, container);
    }
    // Resolves the failing id to its resource name, so the message reads like
    // package:id/errorTitle rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
