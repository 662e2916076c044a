/*
 * Wraps the buy_plus_payment layout, a LinearLayout holding a title and a BuyPlusButton. The
 * inflate overloads build the tree detached, optionally attach it, and then hand it to bind. bind
 * requires both children, and it exposes the root twice: through getRoot and as buyPlusParent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButton;

public final class BuyPlusPaymentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the same object that getRoot returns.
   */
  public final LinearLayout buyPlusParent;

  public final BuyPlusButton buyPlusPaymentButton;

  public final TextView buyPlusTitle;

  private BuyPlusPaymentBinding(LinearLayout rootView, LinearLayout buyPlusParent,
      BuyPlusButton buyPlusPaymentButton, TextView buyPlusTitle) {
    this.rootView = rootView;
    this.buyPlusParent = buyPlusParent;
    this.buyPlusPaymentButton = buyPlusPaymentButton;
    this.buyPlusTitle = buyPlusTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the tree is detached and its root layout params come only
   * from the layout file.
   */
  public static BuyPlusPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuyPlusPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.buy_plus_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuyPlusPaymentBinding bind(View rootView) {
    int id;
    missingId: {
      // The title is checked before the button, so if both are missing, the error names
      // buyPlusTitle.
      id = R.id.buyPlusTitle;
      TextView buyPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyPlusTitle == null) {
        break missingId;
      }

      id = R.id.buyPlusPaymentButton;
      BuyPlusButton buyPlusPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPlusPaymentButton == null) {
        break missingId;
      }

      // The root is not looked up by id. It is reused by cast, so buyPlusParent == getRoot() for
      // every binding that bind returns.
      LinearLayout buyPlusParent = (LinearLayout) rootView;

      return new BuyPlusPaymentBinding((LinearLayout) rootView, buyPlusParent, buyPlusPaymentButton,
          buyPlusTitle);
    }
    // Reached only after a break, with id still holding the child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
