/*
 * Binds the radio_options layout: a LinearLayout with three radio buttons and a title text.
 * inflate creates the tree detached, optionally adds it to parent, then calls bind. bind checks
 * each required child in turn and reports the first missing id by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioOptionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioButton primaryBtn;

  public final RadioButton primaryRbtn;

  public final RadioButton rightBtn;

  public final TextView titleTv;

  /**
   * The three RadioButton parameters share a type, so their order must match the fields; a swap
   * still compiles.
   */
  private RadioOptionsBinding(LinearLayout rootView, RadioButton primaryBtn,
      RadioButton primaryRbtn, RadioButton rightBtn, TextView titleTv) {
    this.rootView = rootView;
    this.primaryBtn = primaryBtn;
    this.primaryRbtn = primaryRbtn;
    this.rightBtn = rightBtn;
    this.titleTv = titleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, giving a detached tree with layout params from XML only.
   */
  public static RadioOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadioOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params. Attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.radio_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioOptionsBinding bind(View rootView) {
    int id;
    missingId: {
      // Buttons are resolved before the title; with primary_btn and title_tv both missing, the
      // error names primary_btn.
      id = R.id.primary_btn;
      RadioButton primaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtn == null) {
        break missingId;
      }

      id = R.id.primary_rbtn;
      RadioButton primaryRbtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryRbtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      RadioButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new RadioOptionsBinding((LinearLayout) rootView, primaryBtn, primaryRbtn, rightBtn, titleTv);
    }
    // id keeps the value of the step that broke out, so this lookup names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
