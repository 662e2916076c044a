/*
 * Wraps a ConstraintLayout root and its five required children as final typed fields: two action
 * texts, an info card, a loading title and a progress bar. bind looks the children up by id in a
 * fixed order. It either returns a complete instance or throws naming the first id it could not
 * find, and getRoot and container return the same root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;

public final class ChooseBankConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseBankButton;

  @NonNull
  public final TextView infoCard;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final TextView openPaymentButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Private, so bind is the only path to an instance and every field arrives already found.
   */
  private ChooseBankConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseBankButton, @NonNull TextView infoCard,
      @NonNull TextView loadingTitle, @NonNull TextView openPaymentButton,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.chooseBankButton = chooseBankButton;
    this.infoCard = infoCard;
    this.loadingTitle = loadingTitle;
    this.openPaymentButton = openPaymentButton;
    this.progressBar = progressBar;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseBankConstraintBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block and skips the return, landing on the exception below with id
    // still holding the failed lookup, so only the first absent view is reported.
    missingId: {
      id = R.id.chooseBankButton;
      TextView chooseBankButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseBankButton == null) {
        break missingId;
      }

      id = R.id.infoCard;
      TextView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.loadingTitle;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.openPaymentButton;
      TextView openPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (openPaymentButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ChooseBankConstraintBinding((ConstraintLayout) rootView, chooseBankButton,
          infoCard, loadingTitle, openPaymentButton, progressBar, container);
    }
    // getResourceName turns the numeric id into a package:id/entry name, for example one ending in
    // id/infoCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
