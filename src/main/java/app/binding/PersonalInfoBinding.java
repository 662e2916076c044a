/*
 * Binds a personal-details form from paymentsdk_view_personal_info: an email view plus first-name,
 * last-name and phone inputs, each with its TextInputLayout. The layout is inflated straight into
 * a required parent. bind then searches that parent for all seven views in a fixed order and
 * throws on the first absent id, naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.payment.sdk.R;
import com.yandex.payment.sdk.ui.view.EmailView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalInfoBinding implements ViewBinding {
  private final View root;

  public final EmailView emailView;

  public final TextInputEditText firstNameInput;

  public final TextInputLayout firstNameLayout;

  public final TextInputEditText lastNameInput;

  public final TextInputLayout lastNameLayout;

  public final TextInputEditText phoneInput;

  public final TextInputLayout phoneLayout;

  private PersonalInfoBinding(View root, EmailView emailView,
      TextInputEditText firstNameInput, TextInputLayout firstNameLayout,
      TextInputEditText lastNameInput, TextInputLayout lastNameLayout,
      TextInputEditText phoneInput, TextInputLayout phoneLayout) {
    this.root = root;
    this.emailView = emailView;
    this.firstNameInput = firstNameInput;
    this.firstNameLayout = firstNameLayout;
    this.lastNameInput = lastNameInput;
    this.lastNameLayout = lastNameLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static PersonalInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent, which is why bind is given
    // parent and not a separate inflated root.
    inflater.inflate(R.layout.paymentsdk_view_personal_info, parent);
    return bind(parent);
  }

  /**
   * Inputs and their layouts are checked in pairs, text field first. For example, a form missing
   * only phone_layout passes six lookups, and the message names phone_layout.
   */
  public static PersonalInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.email_view;
      // The generic lookup result is cast to EmailView at this assignment. A view with this id but
      // of another class throws ClassCastException instead of the missing-view exception.
      EmailView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The (View) cast changes nothing for a View argument; rootView is stored as given.
      return new PersonalInfoBinding((View) rootView, emailView, firstNameInput, firstNameLayout,
          lastNameInput, lastNameLayout, phoneInput, phoneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
