/*
 * Holds the same set of views as the constraint variant (two action texts, an info card, a loading
 * title and a progress bar), but under a LinearLayout root. bind fetches each child from the given
 * root by id and returns a filled instance. Otherwise it throws NullPointerException naming the
 * first id that has no matching child.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;

public final class ChooseBankLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final LinearLayout container;

  private ChooseBankLinearBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseBankButton, @NonNull TextView infoCard,
      @NonNull TextView loadingTitle, @NonNull TextView openPaymentButton,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout container) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseBankLinearBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it still names the view that was not found.
    int id;
    missingId: {
      // Lookup order here fixes the reported id: if both chooseBankButton and progressBar are
      // absent, the message names chooseBankButton.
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

      // Reached only when all five children exist; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      LinearLayout container = (LinearLayout) rootView;

      return new ChooseBankLinearBinding((LinearLayout) rootView, chooseBankButton, infoCard,
          loadingTitle, openPaymentButton, progressBar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
