/*
 * Binds a transport error layout: a title, a description, an image and an action button text
 * inside a ConstraintLayout root. Besides bind, it can inflate that layout itself. The inflate
 * overloads create the view, optionally add it to a parent, and then hand it to bind. bind
 * resolves the four children by id or throws naming the first missing one.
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

public final class TransportErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView feedsdkErrorActionButton;

  @NonNull
  public final ConstraintLayout container;

  private TransportErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorDescription, @NonNull ImageView errorImageView,
      @NonNull TextView errorTitle, @NonNull TextView feedsdkErrorActionButton,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
    this.errorImageView = errorImageView;
    this.errorTitle = errorTitle;
    this.feedsdkErrorActionButton = feedsdkErrorActionButton;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params while attachToRoot stays false, so the
    // inflated root itself is returned rather than the parent; the adding happens next.
    View root = inflater.inflate(R.layout.paymentsdk_layout_transport_error,
        parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.feedsdkErrorActionButton;
      TextView feedsdkErrorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (feedsdkErrorActionButton == null) {
        break missingId;
      }

      // Cast after the four lookups, so a root of another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TransportErrorBinding((ConstraintLayout) rootView, errorDescription, errorImageView,
          errorTitle, feedsdkErrorActionButton, container);
    }
    // Converts the failing id into its resource name, for example one ending in id/errorTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
