/*
 * Binds the card-number input, its TextInputLayout wrapper and an icon from the
 * paymentsdk_view_card_number layout. inflate adds the layout's views directly into a required
 * parent and then binds that parent, so the parent becomes the binding's root.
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

public final class CardNumberBinding implements ViewBinding {
  private final View root;

  public final TextInputEditText cardNumberInput;

  public final TextInputLayout cardNumberLayout;

  public final ImageView cardIcon;

  private CardNumberBinding(View root, TextInputEditText cardNumberInput,
      TextInputLayout cardNumberLayout, ImageView cardIcon) {
    this.root = root;
    this.cardNumberInput = cardNumberInput;
    this.cardNumberLayout = cardNumberLayout;
    this.cardIcon = cardIcon;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static CardNumberBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected up front, because the layout is inflated into it and the parent is
    // then the view that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.paymentsdk_view_card_number, parent);
    return bind(parent);
  }

  public static CardNumberBinding bind(View rootView) {
    int id;
    missingId: {
      // CvnBinding and ExpirationDateBinding also look up the ids field and layout. If one parent
      // holds more than one of these layouts, the search returns whichever matching view it
      // reaches first.
      id = R.id.field;
      TextInputEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.layout;
      TextInputLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.payments_ic_camera;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      return new CardNumberBinding(rootView, cardNumberInput, cardNumberLayout, cardIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
