/*
 * Holds typed references to the bank search input's text field, its layout wrapper and its clear
 * button, each found once by id. inflate adds the layout's views directly into a required parent
 * and then hands that parent to bind, so the parent itself becomes the binding's root. bind looks
 * up each view in a fixed order. It either builds the binding with all three views or throws,
 * naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.payment.sdk.evsanix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code paymentsdk_evsanix_bank_search_input_layout} layout.
 */
public final class BankSearchInputBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent, not a view created from
   * the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final TextInputEditText bankInput;

  @NonNull
  public final TextInputLayout bankLayout;

  @NonNull
  public final ImageView clearButton;

  private BankSearchInputBinding(@NonNull View root, @NonNull TextInputEditText bankInput,
      @NonNull TextInputLayout bankLayout, @NonNull ImageView clearButton) {
    this.root = root;
    this.bankInput = bankInput;
    this.bankLayout = bankLayout;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BankSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The inflated views are attached under parent and parent is what gets bound, so without one
    // there would be nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.paymentsdk_evsanix_bank_search_input_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static BankSearchInputBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so when a lookup yields null and the block is left,
    // the message below names exactly that view; if several are missing, the first in the order
    // bankInputEditText, bankInputLayout, clearInputButton is reported.
    missingId: {
      id = R.id.bankInputEditText;
      TextInputEditText bankInput = ViewBindings.findChildViewById(rootView, id);
      if (bankInput == null) {
        break missingId;
      }

      id = R.id.bankInputLayout;
      TextInputLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.clearInputButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      return new BankSearchInputBinding(rootView, bankInput, bankLayout, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
