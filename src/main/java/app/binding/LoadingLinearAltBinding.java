/*
 * Binds a small loading view under a LinearLayout root: a title text and a progress bar. bind
 * finds both by id, title first. It returns an instance holding them, with the root also exposed
 * as container, or throws naming the first absent id.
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

public final class LoadingLinearAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout container;

  private LoadingLinearAltBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingTitle, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout container) {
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
  public static LoadingLinearAltBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return; with both views absent, the message names loadingTitle
    // because it is searched first.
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

      // Cast after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new LoadingLinearAltBinding((LinearLayout) rootView, loadingTitle, progressBar,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
