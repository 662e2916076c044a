/*
 * Binds the expiration-date text input and its TextInputLayout, inflating
 * paymentsdk_view_expiration_date into a mandatory parent that then becomes the binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.payment.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpirationDateBinding implements ViewBinding {
  private final View root;

  public final TextInputEditText expirationDateInput;

  public final TextInputLayout expirationDateLayout;

  private ExpirationDateBinding(View root,
      TextInputEditText expirationDateInput,
      TextInputLayout expirationDateLayout) {
    this.root = root;
    this.expirationDateInput = expirationDateInput;
    this.expirationDateLayout = expirationDateLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ExpirationDateBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Null is rejected here, before inflation, with the message "parent". The caller sees which
    // argument was missing rather than a failure inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.paymentsdk_view_expiration_date, parent);
    return bind(parent);
  }

  /**
   * Looks up field before layout, so if both are absent the exception names field. When both are
   * present, the binding's root is whatever view was passed in.
   */
  public static ExpirationDateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.field;
      TextInputEditText expirationDateInput = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateInput == null) {
        break missingId;
      }

      id = R.id.layout;
      TextInputLayout expirationDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateLayout == null) {
        break missingId;
      }

      return new ExpirationDateBinding(rootView, expirationDateInput,
          expirationDateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
