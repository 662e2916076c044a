/*
 * Binds the cvn input view's number container, cvv blur view, the CardView holding that blur and
 * an EditText named fakeEditText. inflate requires a parent, attaches the layout's views to it and
 * binds the parent as root. bind resolves the four ids in order and returns a binding only if all
 * of them exist. Otherwise it throws with the resource name of the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.evsanix.R;

/**
 * View binding for the {@code paymentsdk_evsanix_cvn_input_view} layout.
 */
public final class CvnInputViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout numbersContainer;

  @NonNull
  public final View cvvBlur;

  @NonNull
  public final CardView cvvBlurContainer;

  @NonNull
  public final EditText fakeEditText;

  private CvnInputViewBinding(@NonNull View root, @NonNull LinearLayout numbersContainer,
      @NonNull View cvvBlur, @NonNull CardView cvvBlurContainer,
      @NonNull EditText fakeEditText) {
    this.root = root;
    this.numbersContainer = numbersContainer;
    this.cvvBlur = cvvBlur;
    this.cvvBlurContainer = cvvBlurContainer;
    this.fakeEditText = fakeEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CvnInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches to parent and returns parent itself, so binding parent directly
    // is equivalent to binding its result.
    inflater.inflate(R.layout.paymentsdk_evsanix_cvn_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CvnInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order numbers container, blur, blur container, fake EditText; the first
    // null breaks out with id naming that view.
    missingId: {
      id = R.id.paymentsdk_container_for_numbers;
      LinearLayout numbersContainer = ViewBindings.findChildViewById(rootView, id);
      if (numbersContainer == null) {
        break missingId;
      }

      id = R.id.paymentsdk_cvv_blur;
      View cvvBlur = ViewBindings.findChildViewById(rootView, id);
      if (cvvBlur == null) {
        break missingId;
      }

      id = R.id.paymentsdk_cvv_blur_container;
      CardView cvvBlurContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvvBlurContainer == null) {
        break missingId;
      }

      id = R.id.paymentsdk_cvv_fake_edittext;
      EditText fakeEditText = ViewBindings.findChildViewById(rootView, id);
      if (fakeEditText == null) {
        break missingId;
      }

      // Every argument is non-null here because each null result left the block before this point.
      return new CvnInputViewBinding(rootView, numbersContainer, cvvBlur, cvvBlurContainer,
          fakeEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
