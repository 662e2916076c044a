/*
 * Binds the card entry layout to seven typed fields: two linear layouts, the card number,
 * expiration date and cvn input views, and two Space views. inflate requires a parent, adds the
 * layout's views into it and binds that parent, so getRoot returns the caller's view. bind
 * resolves each id in a fixed order and stops at the first one not found among rootView's
 * descendants. It then throws a NullPointerException whose message carries that id's resource
 * name. Once construction succeeds, no field is null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.yandex.payment.evsanix.bind.view.DKCardNumberInput;
import com.yandex.payment.evsanix.bind.view.DKCvnInput;
import com.yandex.payment.evsanix.bind.view.DKExpirationDateInput;
import com.yandex.payment.sdk.evsanix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code paymentsdk_dk_card_input_view_impl} layout.
 */
public final class CardInputViewImplBinding implements ViewBinding {
  /**
   * Not one of the looked-up children: it is the view passed to bind, which after inflate is the
   * parent.
   */
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout cardBindingLayout;

  @NonNull
  public final DKCardNumberInput cardNumberInput;

  @NonNull
  public final Space cardNumberSpace;

  @NonNull
  public final LinearLayout cardRootLayout;

  @NonNull
  public final DKCvnInput cvnInput;

  @NonNull
  public final DKExpirationDateInput expirationDateInput;

  @NonNull
  public final Space expirationToCvnSpace;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private CardInputViewImplBinding(@NonNull View root, @NonNull LinearLayout cardBindingLayout,
      @NonNull DKCardNumberInput cardNumberInput, @NonNull Space cardNumberSpace,
      @NonNull LinearLayout cardRootLayout, @NonNull DKCvnInput cvnInput,
      @NonNull DKExpirationDateInput expirationDateInput,
      @NonNull Space expirationToCvnSpace) {
    this.root = root;
    this.cardBindingLayout = cardBindingLayout;
    this.cardNumberInput = cardNumberInput;
    this.cardNumberSpace = cardNumberSpace;
    this.cardRootLayout = cardRootLayout;
    this.cvnInput = cvnInput;
    this.expirationDateInput = expirationDateInput;
    this.expirationToCvnSpace = expirationToCvnSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CardInputViewImplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so its result is ignored and
    // parent is bound instead.
    inflater.inflate(R.layout.paymentsdk_dk_card_input_view_impl, parent);
    return bind(parent);
  }

  @NonNull
  public static CardInputViewImplBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing: the binding layout
    // first, then the number input, the number space, the root layout, the cvn input, the
    // expiration date input and finally the expiration-to-cvn space. For example, if both the cvn
    // input and the expiration date input are absent, the message names
    // paymentsdk_prebuilt_cvn_input.
    missingId: {
      id = R.id.paymentsdk_prebuilt_card_binding_layout;
      LinearLayout cardBindingLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardBindingLayout == null) {
        break missingId;
      }

      id = R.id.paymentsdk_prebuilt_card_number_input;
      DKCardNumberInput cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.paymentsdk_prebuilt_card_number_to_expiration_date_space;
      Space cardNumberSpace = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberSpace == null) {
        break missingId;
      }

      id = R.id.paymentsdk_prebuilt_card_root_layout;
      LinearLayout cardRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardRootLayout == null) {
        break missingId;
      }

      id = R.id.paymentsdk_prebuilt_cvn_input;
      DKCvnInput cvnInput = ViewBindings.findChildViewById(rootView, id);
      if (cvnInput == null) {
        break missingId;
      }

      id = R.id.paymentsdk_prebuilt_expiration_date_input;
      DKExpirationDateInput expirationDateInput = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateInput == null) {
        break missingId;
      }

      id = R.id.paymentsdk_prebuilt_expiration_date_to_cvn_space;
      Space expirationToCvnSpace = ViewBindings.findChildViewById(rootView, id);
      if (expirationToCvnSpace == null) {
        break missingId;
      }

      return new CardInputViewImplBinding(rootView, cardBindingLayout, cardNumberInput,
          cardNumberSpace, cardRootLayout, cvnInput, expirationDateInput, expirationToCvnSpace);
    }
    // Reached only by a break, so id is the id of the failed lookup rather than an earlier,
    // successful one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
