/*
 * Binds an already inflated RadioGroup and its four RadioButton children; there is no inflate
 * method, so the caller supplies the view. bind finds the buttons by ID in order, throws a
 * NullPointerException naming the first missing one, and casts the root to RadioGroup only after
 * all four are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class FontOptionsBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  /**
   * option1 to option4 hold the buttons with IDs radio_button_subset_added,
   * radio_button_subset_all, radio_button_subset_finished and radio_button_subset_in_progress, in
   * that order.
   */
  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton option4;

  private FontOptionsBinding(@NonNull RadioGroup rootView, @NonNull RadioButton option1,
                            @NonNull RadioButton option2, @NonNull RadioButton option3,
                            @NonNull RadioButton option4) {
      this.rootView = rootView;
      this.option1 = option1;
      this.option2 = option2;
      this.option3 = option3;
      this.option4 = option4;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
      return rootView;
  }

  @NonNull
  public static FontOptionsBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be reported by name.
      int id;
      // Each lookup searches the descendants of rootView, so the buttons may sit at any depth
      // below the group.
      missingId: {
          id = R.id.radio_button_subset_added;
          RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
          if (option1 == null) {
              break missingId;
          }

          id = R.id.radio_button_subset_all;
          RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
          if (option2 == null) {
              break missingId;
          }

          id = R.id.radio_button_subset_finished;
          RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
          if (option3 == null) {
              break missingId;
          }

          id = R.id.radio_button_subset_in_progress;
          RadioButton option4 = ViewBindings.findChildViewById(rootView, id);
          if (option4 == null) {
              break missingId;
          }

          // A root that is not a RadioGroup throws ClassCastException here, after all four lookups
          // succeeded.
          return new FontOptionsBinding((RadioGroup) rootView, option1, option2, option3, option4);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
