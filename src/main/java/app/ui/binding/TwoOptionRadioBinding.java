/*
 * Binds an already inflated RadioGroup holding two RadioButton descendants; there is no inflate
 * method. bind finds radio_button_sorting_alphabet, then radio_button_sorting_by_accessed, throws
 * a NullPointerException naming the first one missing, and casts the root to RadioGroup only after
 * both are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class TwoOptionRadioBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton firstButton;

  @NonNull
  public final RadioButton secondButton;

  private TwoOptionRadioBinding(@NonNull RadioGroup rootView, @NonNull RadioButton firstButton,
                               @NonNull RadioButton secondButton) {
      this.rootView = rootView;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
      return rootView;
  }

  @NonNull
  public static TwoOptionRadioBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be reported by name.
      int id;
      missingId: {
          // Lookups search descendants of rootView only; if this first one fails, the second is
          // never tried.
          id = R.id.radio_button_sorting_alphabet;
          RadioButton firstButton = ViewBindings.findChildViewById(rootView, id);
          if (firstButton == null) {
              break missingId;
          }

          id = R.id.radio_button_sorting_by_accessed;
          RadioButton secondButton = ViewBindings.findChildViewById(rootView, id);
          if (secondButton == null) {
              break missingId;
          }

          // A root that is not a RadioGroup throws ClassCastException here, after both buttons
          // were found.
          return new TwoOptionRadioBinding((RadioGroup) rootView, firstButton, secondButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
