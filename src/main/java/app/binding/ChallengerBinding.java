/*
 * Inflates the paymentsdk_activity_challenger layout and collects its views into one holder,
 * including a nested binding for the confirm-exit container. Inflation detaches the new root and
 * then optionally adds it to the parent. bind checks each required id in turn and reports the
 * first absent one by resource name. The root view is also exposed as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.payment.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChallengerBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final View blurView;

  /**
   * Built inside bind from the confirmExitContainer view once that view is found, so it covers
   * only that subtree and not the whole root.
   */
  public final ConfirmExitBinding confirmExitBinding;

  public final ConstraintLayout containerLayout;

  public final FrameLayout exitFrame;

  public final FrameLayout fragmentContainer;

  public final ConstraintLayout rootLayout;

  public final LinearLayout snackBarLayout;

  public final TextView snackBarTextView;

  private ChallengerBinding(ConstraintLayout root, View blurView,
      ConfirmExitBinding confirmExitBinding,
      ConstraintLayout containerLayout, FrameLayout exitFrame,
      FrameLayout fragmentContainer, ConstraintLayout rootLayout,
      LinearLayout snackBarLayout, TextView snackBarTextView) {
    this.root = root;
    this.blurView = blurView;
    this.confirmExitBinding = confirmExitBinding;
    this.containerLayout = containerLayout;
    this.exitFrame = exitFrame;
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
    this.snackBarLayout = snackBarLayout;
    this.snackBarTextView = snackBarTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ChallengerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChallengerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root. The explicit addView attaches it
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.paymentsdk_activity_challenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChallengerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.confirmExitContainer;
      View confirmExitView = ViewBindings.findChildViewById(rootView, id);
      if (confirmExitView == null) {
        break missingId;
      }

      // Called only after the container lookup succeeds, so a missing container is reported here
      // under confirmExitContainer. Anything this nested call throws propagates out of this bind
      // unchanged.
      ConfirmExitBinding confirmExitBinding = ConfirmExitBinding.bind(confirmExitView);

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.exitFrame;
      FrameLayout exitFrame = ViewBindings.findChildViewById(rootView, id);
      if (exitFrame == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This casts the root instead of looking up a child. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.snackBarLayout;
      LinearLayout snackBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackBarLayout == null) {
        break missingId;
      }

      // The lookup uses the id snackbarTextView, whose casing differs from the field name
      // snackBarTextView.
      id = R.id.snackbarTextView;
      TextView snackBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (snackBarTextView == null) {
        break missingId;
      }

      return new ChallengerBinding((ConstraintLayout) rootView, blurView, confirmExitBinding,
          containerLayout, exitFrame, fragmentContainer, rootLayout, snackBarLayout,
          snackBarTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
