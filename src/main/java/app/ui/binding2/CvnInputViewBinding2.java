/*
 * Binds three views of a security code input: an AppCompatImageView help button, a TextView label
 * and the EditText field. inflate attaches the layout into a required parent and binds that parent
 * as the root. bind fetches each child by id in order and throws, naming the first one it does not
 * find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.evsanix.R;

public final class CvnInputViewBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView cvnHelpButton;

  @NonNull
  public final TextView cvnInputLabel;

  @NonNull
  public final EditText cvnInputText;

  private CvnInputViewBinding2(@NonNull View rootView, @NonNull AppCompatImageView cvnHelpButton,
      @NonNull TextView cvnInputLabel, @NonNull EditText cvnInputText) {
    this.rootView = rootView;
    this.cvnHelpButton = cvnHelpButton;
    this.cvnInputLabel = cvnInputLabel;
    this.cvnInputText = cvnInputText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CvnInputViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so a null parent fails immediately, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The result of inflate is ignored; the children now live under parent, which bind then
    // searches.
    inflater.inflate(R.layout.paymentsdk_dk_cvn_input, parent);
    return bind(parent);
  }

  @NonNull
  public static CvnInputViewBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run help button, label, then text field. id keeps the last attempted id so the error
    // path after the block names the one that failed. A view with the right id but the wrong class
    // fails at its cast instead.
    missingId: {
      id = R.id.cvn_help_button;
      AppCompatImageView cvnHelpButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cvnHelpButton == null) {
        break missingId;
      }

      id = R.id.cvn_input_label;
      TextView cvnInputLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cvnInputLabel == null) {
        break missingId;
      }

      id = R.id.cvn_input_text;
      EditText cvnInputText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cvnInputText == null) {
        break missingId;
      }

      return new CvnInputViewBinding2(rootView, cvnHelpButton, cvnInputLabel, cvnInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
