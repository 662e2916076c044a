/*
 * Holds a loading title and a progress bar found inside a LinearLayout root. bind returns an
 * instance only when both ids resolve to children. Otherwise it throws NullPointerException whose
 * message carries the resource name of the missing id.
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

public final class LoadingLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout container;

  /**
   * Private; bind supplies the root twice, once as rootView and once as container.
   */
  private LoadingLinearBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingTitle,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.loadingTitle = loadingTitle;
    this.progressBar = progressBar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLinearBinding bind(@NonNull View rootView) {
    // Last id tried; the exception below reads it after any break out of the block.
    int id;
    missingId: {
      id = R.id.loadingTitle;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new LoadingLinearBinding((LinearLayout) rootView, loadingTitle, progressBar,
          container);
    }
    // getResourceName maps the int id to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
