/*
 * Inflates the paymentsdk_activity_bind layout and collects its views into one immutable holder
 * whose public fields callers read directly. Both inflate overloads end in bind, which also serves
 * callers that already have the view hierarchy. bind looks up eleven required children by id and
 * fails fast, naming the resource of the first id it cannot find. The root view is stored twice:
 * as root for getRoot, and again as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.payment.sdk.R;
import com.yandex.payment.sdk.ui.view.payment.PaymentButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBindBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final PaymentButtonView paymentButton;

  public final View blurView;

  public final FrameLayout challengeFragment;

  public final View closeArea;

  public final ConstraintLayout containerLayout;

  public final LinearLayout contentLayout;

  public final FrameLayout exitFragmentContainer;

  public final FrameLayout fragmentContainer;

  /**
   * This is the same object as root, because bind casts the root view instead of searching for a
   * child. This field and getRoot() therefore return one instance.
   */
  public final ConstraintLayout rootLayout;

  public final FrameLayout sheetContainer;

  public final ImageView slideView;

  public final TextView debugTextView;

  private ActivityBindBinding(ConstraintLayout root,
      PaymentButtonView paymentButton, View blurView,
      FrameLayout challengeFragment, View closeArea,
      ConstraintLayout containerLayout, LinearLayout contentLayout,
      FrameLayout exitFragmentContainer, FrameLayout fragmentContainer,
      ConstraintLayout rootLayout, FrameLayout sheetContainer,
      ImageView slideView, TextView debugTextView) {
    this.root = root;
    this.paymentButton = paymentButton;
    this.blurView = blurView;
    this.challengeFragment = challengeFragment;
    this.closeArea = closeArea;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.exitFragmentContainer = exitFragmentContainer;
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
    this.sheetContainer = sheetContainer;
    this.slideView = slideView;
    this.debugTextView = debugTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the new root gets no layout params from a parent and is not
   * attached anywhere.
   */
  public static ActivityBindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBindBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself and the parent only
    // supplies layout params. The addView below does the attaching when asked, and it throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.paymentsdk_activity_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so a null result breaks out with id holding exactly the
   * missing view's id. For example, if only slide_view is absent, the nine earlier lookups
   * succeed, the break skips the constructor, and the message names slide_view. Lookups run in
   * declaration order, so only the first missing view is reported.
   */
  public static ActivityBindBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bind_button;
      PaymentButtonView paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.blur_view;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.challenge_fragment;
      FrameLayout challengeFragment = ViewBindings.findChildViewById(rootView, id);
      if (challengeFragment == null) {
        break missingId;
      }

      id = R.id.close_area;
      View closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.exit_fragment_container;
      FrameLayout exitFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (exitFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type makes this cast throw
      // ClassCastException rather than the missing-view NullPointerException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sheet_container;
      FrameLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.slide_view;
      ImageView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.textViewDebug;
      TextView debugTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugTextView == null) {
        break missingId;
      }

      return new ActivityBindBinding((ConstraintLayout) rootView, paymentButton, blurView,
          challengeFragment, closeArea, containerLayout, contentLayout, exitFragmentContainer,
          fragmentContainer, rootLayout, sheetContainer, slideView, debugTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
