/*
 * Binds the views of the buy_plus_card layout, whose root must be a LinearLayout, into ten typed
 * fields: a BuyPlusButton, a CardView, an ImageView, a LinearLayout and six TextViews. inflate
 * creates the layout as its own view tree, adds it to the parent only on request, and passes the
 * new root to bind. bind finds each child by id in a fixed order and either returns a complete
 * binding or throws an exception naming the first id that had no matching child. getRoot exposes
 * the root as a LinearLayout, so callers need no cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButton;

public final class BuyPlusCardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root view to that class before constructing the
   * binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BuyPlusButton buyPlusButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView badgeText;

  /**
   * Reached only from bind, after all ten lookups have returned non-null views, so none of the
   * fields can be null.
   */
  private BuyPlusCardBinding(@NonNull LinearLayout rootView,
      @NonNull BuyPlusButton buyPlusButton, @NonNull CardView cardView,
      @NonNull ImageView iconImage, @NonNull LinearLayout infoContainer,
      @NonNull TextView priceText, @NonNull TextView oldPriceText, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull TextView noteText, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.buyPlusButton = buyPlusButton;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.infoContainer = infoContainer;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.noteText = noteText;
    this.badgeText = badgeText;
  }

  /**
   * The covariant return type lets callers use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyPlusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false builds layout params for parent, when one is given, without attaching the
    // view, so the return value is the layout's own root and not parent.
    View root = inflater.inflate(R.layout.buy_plus_card, parent, false);
    // Attaching is a separate step so the caller decides; when attachToParent is true, parent must
    // be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, so the lookups see only this layout's tree, even if the
    // view was just added to parent.
    return bind(root);
  }

  @NonNull
  public static BuyPlusCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block; the return inside runs only when all
    // ten views have been found.
    missingId: {
      id = R.id.buy_plus_button;
      BuyPlusButton buyPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPlusButton == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.old_price_text;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is called on a root that is not a
      // LinearLayout, but only after every child lookup has succeeded.
      return new BuyPlusCardBinding((LinearLayout) rootView, buyPlusButton, cardView, iconImage,
          infoContainer, priceText, oldPriceText, titleText, descriptionText, noteText, badgeText);
    }
    // Example: if buy_plus_button and card_view are found but icon_image is missing, id is
    // R.id.icon_image, and that resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
