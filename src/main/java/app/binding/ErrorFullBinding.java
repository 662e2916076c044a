/*
 * Binds a full error layout under a LinearLayout root: a title, a description, an image,
 * choose-bank and retry texts, and a close text. It also holds two LinearLayout groups, one for
 * the buttons and one for the exit button. bind resolves eight children by id in a fixed order and
 * returns a complete instance only when all exist. Otherwise it throws NullPointerException with
 * the name of the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;

public final class ErrorFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested group found by id inside the root, distinct from the container field, which is the
   * root itself.
   */
  @NonNull
  public final LinearLayout errorButtonsContainer;

  @NonNull
  public final TextView errorChooseBankButton;

  @NonNull
  public final TextView errorCloseButton;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorRetryOpenBankButton;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final LinearLayout exitButtonContainer;

  @NonNull
  public final LinearLayout container;

  /**
   * Takes ten references in field order; only bind calls it, after every lookup has succeeded.
   */
  private ErrorFullBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorButtonsContainer, @NonNull TextView errorChooseBankButton,
      @NonNull TextView errorCloseButton, @NonNull TextView errorDescription,
      @NonNull ImageView errorImageView, @NonNull TextView errorRetryOpenBankButton,
      @NonNull TextView errorTitle, @NonNull LinearLayout exitButtonContainer,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.errorButtonsContainer = errorButtonsContainer;
    this.errorChooseBankButton = errorChooseBankButton;
    this.errorCloseButton = errorCloseButton;
    this.errorDescription = errorDescription;
    this.errorImageView = errorImageView;
    this.errorRetryOpenBankButton = errorRetryOpenBankButton;
    this.errorTitle = errorTitle;
    this.exitButtonContainer = exitButtonContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorFullBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; it is the only state the exception path reads after leaving
    // the block.
    int id;
    missingId: {
      // Containers and texts are searched in this order. With errorButtonsContainer and errorTitle
      // both absent, id still equals R.id.errorButtonsContainer at the break, and that name is
      // reported.
      id = R.id.errorButtonsContainer;
      LinearLayout errorButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorButtonsContainer == null) {
        break missingId;
      }

      id = R.id.errorChooseBankButton;
      TextView errorChooseBankButton = ViewBindings.findChildViewById(rootView, id);
      if (errorChooseBankButton == null) {
        break missingId;
      }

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

      id = R.id.errorImageView;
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

      // Last required child; when it is missing, the error names exitButtonContainer even though
      // the seven earlier lookups passed.
      id = R.id.exitButtonContainer;
      LinearLayout exitButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (exitButtonContainer == null) {
        break missingId;
      }

      // Cast only after all eight lookups; a root of another type throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      return new ErrorFullBinding((LinearLayout) rootView, errorButtonsContainer,
          errorChooseBankButton, errorCloseButton, errorDescription, errorImageView,
          errorRetryOpenBankButton, errorTitle, exitButtonContainer, container);
    }
    // Builds the readable package:id/entry name for the message from the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
