/*
 * Gives typed access to the card number input's container, card type icon, dot text, scanner and
 * clear buttons, label and text field. inflate needs a parent because the layout's views are added
 * into it and the parent is then bound as root. bind walks the seven ids in order and builds the
 * binding only when every one resolves; otherwise it throws with the resource name of the first
 * missing id. The fields are final and set once, so a binding stays tied to the views found at
 * bind time.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.evsanix.R;

/**
 * View binding for the {@code paymentsdk_dk_card_number_input} layout.
 */
public final class CardNumberInputBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout cardInputContainer;

  @NonNull
  public final ImageView cardTypeIcon;

  @NonNull
  public final TextView dotText;

  /**
   * The lookup casts to whatever type the field declares; if the view with this id is of another
   * type, the assignment fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final AppCompatImageView scannerButton;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final TextView panInputLabel;

  @NonNull
  public final EditText panInputText;

  private CardNumberInputBinding(@NonNull View root, @NonNull LinearLayout cardInputContainer,
      @NonNull ImageView cardTypeIcon, @NonNull TextView dotText,
      @NonNull AppCompatImageView scannerButton, @NonNull AppCompatImageView clearButton,
      @NonNull TextView panInputLabel, @NonNull EditText panInputText) {
    this.root = root;
    this.cardInputContainer = cardInputContainer;
    this.cardTypeIcon = cardTypeIcon;
    this.dotText = dotText;
    this.scannerButton = scannerButton;
    this.clearButton = clearButton;
    this.panInputLabel = panInputLabel;
    this.panInputText = panInputText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CardNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.paymentsdk_dk_card_number_input, parent);
    return bind(parent);
  }

  @NonNull
  public static CardNumberInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first so the throw after the block can report which view is absent;
    // for a layout lacking both the scanner and the label, the scanner's id is reported because it
    // is looked up earlier.
    missingId: {
      id = R.id.cardInputContainer;
      LinearLayout cardInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardInputContainer == null) {
        break missingId;
      }

      id = R.id.cardTypeIcon;
      ImageView cardTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeIcon == null) {
        break missingId;
      }

      id = R.id.dotTextView;
      TextView dotText = ViewBindings.findChildViewById(rootView, id);
      if (dotText == null) {
        break missingId;
      }

      id = R.id.paymentsdk_prebuilt_card_scanner;
      AppCompatImageView scannerButton = ViewBindings.findChildViewById(rootView, id);
      if (scannerButton == null) {
        break missingId;
      }

      id = R.id.paymentsdk_prebuilt_clear_input;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.paymentsdk_prebuilt_pan_input_label;
      TextView panInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (panInputLabel == null) {
        break missingId;
      }

      id = R.id.paymentsdk_prebuilt_pan_input_text;
      EditText panInputText = ViewBindings.findChildViewById(rootView, id);
      if (panInputText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which matches the @NonNull fields.
      return new CardNumberInputBinding(rootView, cardInputContainer, cardTypeIcon, dotText,
          scannerButton, clearButton, panInputLabel, panInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
