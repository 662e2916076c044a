/*
 * Inflates the card scanner layout and binds its five child views to typed public fields. Both
 * inflate overloads end in bind, which looks up each view by ID in a fixed order. It either
 * returns a binding with every field set or throws an exception naming the first ID it could not
 * find, so a returned binding never holds a null view.
 */
package cardscanner.ui;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yandex.payment.sdk.cardscanner.R;
import com.yandex.payment.sdk.cardscanner.TargetView;

public final class CardScannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final PreviewView preview;

  public final TargetView target;

  public final TextView cancel;

  public final TextView hint;

  public final TextView title;

  private CardScannerBinding(ConstraintLayout rootView, PreviewView preview,
      TargetView target, TextView cancel, TextView hint,
      TextView title) {
    this.rootView = rootView;
    this.preview = preview;
    this.target = target;
    this.cancel = cancel;
    this.hint = hint;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardScannerBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is left detached.
    return inflate(inflater, null, false);
  }

  public static CardScannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root and not the parent, then adds it by hand. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_scanner_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardScannerBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the missing view. For
    // example, if preview, target and cancel are found but hint is not, the message reports
    // paymentsdk_scan_hint.
    missingId: {
      id = R.id.paymentsdk_camera_preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.paymentsdk_camera_target;
      TargetView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.paymentsdk_scan_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.paymentsdk_scan_hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.paymentsdk_scan_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new CardScannerBinding((ConstraintLayout) rootView, preview, target, cancel, hint,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
