/*
 * Inflates the button_with_texts layout, whose root is a LinearLayout, and exposes its button and
 * three text views. inflate builds the tree detached and adds it to parent only on request. bind
 * checks each required child in turn and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonWithTextsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final TextView fifthText;

  public final TextView force;

  public final TextView texterror;

  private ButtonWithTextsBinding(LinearLayout rootView, Button button,
      TextView fifthText, TextView force, TextView texterror) {
    this.rootView = rootView;
    this.button = button;
    this.fifthText = fifthText;
    this.force = force;
    this.texterror = texterror;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonWithTextsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. The view is added
    // afterwards only when asked, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.button_with_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonWithTextsBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookups run in field order, button, fifthText, force, texterror, and that order
      // decides which id appears in the error if several are missing.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.force;
      TextView force = ViewBindings.findChildViewById(rootView, id);
      if (force == null) {
        break missingId;
      }

      id = R.id.texterror;
      TextView texterror = ViewBindings.findChildViewById(rootView, id);
      if (texterror == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ButtonWithTextsBinding((LinearLayout) rootView, button, fifthText, force,
          texterror);
    }
    // The id left over from the failed step is turned into a readable name such as
    // "package:id/force".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
