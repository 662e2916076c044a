/*
 * Holds typed references to the views of a bank-choosing layout whose root is a ConstraintLayout,
 * resolved once from a view tree that already exists. The static bind method looks up each
 * required child by its resource ID in a fixed order, and the private constructor only stores what
 * bind found, so every public field of a built instance is non-null. There is no inflate method
 * here; in the shown code SbpFullBinding calls bind on its chooseBankContainer view. A missing
 * child ends binding with a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.payment.sdk.R;

public final class BankChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bankChooseBackButton;

  @NonNull
  public final RecyclerView banksListRecyclerView;

  @NonNull
  public final LinearLayout buttonContainerLayout;

  /**
   * Looked up under R.id.field, not an ID matching this field's name, so a missing-view error for
   * it reports that resource name.
   */
  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final TextView infoCard;

  @NonNull
  public final TextView payText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final TextView titleBankChooseText;

  private BankChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bankChooseBackButton, @NonNull RecyclerView banksListRecyclerView,
      @NonNull LinearLayout buttonContainerLayout, @NonNull TextInputEditText searchField,
      @NonNull TextView infoCard, @NonNull TextView payText, @NonNull ConstraintLayout rootLayout,
      @NonNull TextInputLayout searchInputLayout, @NonNull TextView titleBankChooseText) {
    this.rootView = rootView;
    this.bankChooseBackButton = bankChooseBackButton;
    this.banksListRecyclerView = banksListRecyclerView;
    this.buttonContainerLayout = buttonContainerLayout;
    this.searchField = searchField;
    this.infoCard = infoCard;
    this.payText = payText;
    this.rootLayout = rootLayout;
    this.searchInputLayout = searchInputLayout;
    this.titleBankChooseText = titleBankChooseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankChooseBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step; a failed check breaks out of the labeled block
    // with id still set to that ID, skipping the constructor, which is how the error below names
    // exactly the missing view.
    int id;
    missingId: {
      id = R.id.bank_choose_back_button;
      ImageView bankChooseBackButton = ViewBindings.findChildViewById(rootView, id);
      if (bankChooseBackButton == null) {
        break missingId;
      }

      id = R.id.banks_list_recycler_view;
      RecyclerView banksListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (banksListRecyclerView == null) {
        break missingId;
      }

      id = R.id.button_container_layout;
      LinearLayout buttonContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerLayout == null) {
        break missingId;
      }

      id = R.id.field;
      TextInputEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.infoCard;
      TextView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      // The root itself doubles as rootLayout; this cast throws ClassCastException for a
      // non-ConstraintLayout root, but only after the six lookups above succeed, so a missing
      // child is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.search_input_layout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.title_bank_choose_text;
      TextView titleBankChooseText = ViewBindings.findChildViewById(rootView, id);
      if (titleBankChooseText == null) {
        break missingId;
      }

      return new BankChooseBinding((ConstraintLayout) rootView, bankChooseBackButton,
          banksListRecyclerView, buttonContainerLayout, searchField, infoCard, payText, rootLayout,
          searchInputLayout, titleBankChooseText);
    }
    // For example, if the back button, list and button container are found but R.id.field is not,
    // id still equals R.id.field here and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
