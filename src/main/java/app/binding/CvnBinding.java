/*
 * Binds the CVN input field, an info icon and the field's TextInputLayout after inflating
 * paymentsdk_view_cvn into a required parent. That parent is the root that bind searches and that
 * getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.payment.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CvnBinding implements ViewBinding {
  private final View root;

  public final TextInputEditText cvnInput;

  public final ImageView cvnInfoIcon;

  public final TextInputLayout cvnLayout;

  private CvnBinding(View root, TextInputEditText cvnInput,
      ImageView cvnInfoIcon, TextInputLayout cvnLayout) {
    this.root = root;
    this.cvnInput = cvnInput;
    this.cvnInfoIcon = cvnInfoIcon;
    this.cvnLayout = cvnLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static CvnBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate(resource, parent) attaches the new views to parent and returns parent. Binding
    // parent therefore matches what inflate returned, and getRoot is the caller's container.
    inflater.inflate(R.layout.paymentsdk_view_cvn, parent);
    return bind(parent);
  }

  public static CvnBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.field;
      TextInputEditText cvnInput = ViewBindings.findChildViewById(rootView, id);
      if (cvnInput == null) {
        break missingId;
      }

      // info is the only id here that the other field bindings do not use. field and layout also
      // appear in CardNumberBinding and ExpirationDateBinding.
      id = R.id.info;
      ImageView cvnInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvnInfoIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      TextInputLayout cvnLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvnLayout == null) {
        break missingId;
      }

      return new CvnBinding(rootView, cvnInput, cvnInfoIcon, cvnLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
