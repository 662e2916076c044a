/*
 * Binds the views of layout view_push_settings_item, whose root must be a CardView, to typed
 * fields. inflate inflates against the parent without attaching, adds the root only when asked,
 * then calls bind. bind finds five descendants by ID in order and throws a NullPointerException
 * naming the first one that is missing. The root is cast only after all lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class CardSwitchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchCompat toggle;

  /**
   * Filled from the view with ID text_view_description.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Filled from the view with ID text_view_secondary_description.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the view with ID text_view_title.
   */
  @NonNull
  public final TextView valueText;

  private CardSwitchBinding(@NonNull CardView rootView, @NonNull ImageView icon,
                           @NonNull SwitchCompat toggle, @NonNull TextView titleText,
                           @NonNull TextView subtitleText, @NonNull TextView valueText) {
      this.rootView = rootView;
      this.icon = icon;
      this.toggle = toggle;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
      return rootView;
  }

  @NonNull
  public static CardSwitchBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so a non-null parent only supplies layout params; attachToParent
      // true with a null parent throws NullPointerException at addView.
      View root = inflater.inflate(R.layout.view_push_settings_item, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @NonNull
  public static CardSwitchBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be reported by name.
      int id;
      // Lookups run over descendants of rootView in the order icon, switcher, description,
      // secondary description, title, and the first null exits with id holding that view's ID.
      missingId: {
          id = R.id.icon;
          ImageView icon = ViewBindings.findChildViewById(rootView, id);
          if (icon == null) {
              break missingId;
          }

          id = R.id.switcher;
          SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
          if (toggle == null) {
              break missingId;
          }

          id = R.id.text_view_description;
          TextView titleText = ViewBindings.findChildViewById(rootView, id);
          if (titleText == null) {
              break missingId;
          }

          id = R.id.text_view_secondary_description;
          TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
          if (subtitleText == null) {
              break missingId;
          }

          id = R.id.text_view_title;
          TextView valueText = ViewBindings.findChildViewById(rootView, id);
          if (valueText == null) {
              break missingId;
          }

          // The CardView cast happens only here, so a root of another type throws
          // ClassCastException only once every ID was found.
          return new CardSwitchBinding((CardView) rootView, icon, toggle, titleText, subtitleText,
              valueText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
