/*
 * Inflates and binds an exit-confirmation layout with a ConstraintLayout root, exposing its
 * buttons, header, icon and title as typed fields. inflate builds the view tree and hands it to
 * bind, which looks up each child by resource ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Every field set through the private
 * constructor is therefore non-null, and rootLayout is the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;

public final class ConfirmExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout exitButtonsContainer;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final TextView hideButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleConfirmExitTextView;

  private ConfirmExitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmButton,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout exitButtonsContainer,
      @NonNull FrameLayout headerLayout, @NonNull TextView hideButton,
      @NonNull ImageView iconImageView, @NonNull TextView titleConfirmExitTextView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
    this.exitButtonsContainer = exitButtonsContainer;
    this.headerLayout = headerLayout;
    this.hideButton = hideButton;
    this.iconImageView = iconImageView;
    this.titleConfirmExitTextView = titleConfirmExitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can apply its layout parameters, but attachToRoot stays
    // false because inflating with true would return the parent instead of the inflated view;
    // attaching is done by hand below so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.paymentsdk_layout_confirm_exit, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws before any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This cast runs right after the first lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException before the other five IDs are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.exitButtonsContainer;
      LinearLayout exitButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (exitButtonsContainer == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.hideButton;
      TextView hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.titleConfirmExitTextView;
      TextView titleConfirmExitTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleConfirmExitTextView == null) {
        break missingId;
      }

      return new ConfirmExitBinding((ConstraintLayout) rootView, confirmButton, rootLayout,
          exitButtonsContainer, headerLayout, hideButton, iconImageView, titleConfirmExitTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
