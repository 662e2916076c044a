/*
 * Binds the label and the EditText of an expiration date input. inflate attaches the layout to a
 * required parent and binds the parent itself as the root, so getRoot returns the caller's group.
 * bind looks up the two children in order and throws, naming the first one it does not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.evsanix.R;

public final class ExpirationDateInputViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView expirationDateInputLabel;

  @NonNull
  public final EditText expirationDateInputText;

  private ExpirationDateInputViewBinding(@NonNull View rootView,
      @NonNull TextView expirationDateInputLabel, @NonNull EditText expirationDateInputText) {
    this.rootView = rootView;
    this.expirationDateInputLabel = expirationDateInputLabel;
    this.expirationDateInputText = expirationDateInputText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpirationDateInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, before inflation, with an exception named parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and its result is dropped; bind then
    // finds the children under parent.
    inflater.inflate(R.layout.paymentsdk_dk_expiration_date_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ExpirationDateInputViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id set to that lookup's id. For example, a
    // missing text field leaves id at R.id.expiration_date_input_text, which the message then
    // names.
    missingId: {
      id = R.id.expiration_date_input_label;
      TextView expirationDateInputLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expirationDateInputLabel == null) {
        break missingId;
      }

      id = R.id.expiration_date_input_text;
      // A view with this id that is not an EditText throws ClassCastException here instead of
      // reaching the missing-view message.
      EditText expirationDateInputText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (expirationDateInputText == null) {
        break missingId;
      }

      return new ExpirationDateInputViewBinding(rootView, expirationDateInputLabel,
          expirationDateInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
