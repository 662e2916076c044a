/*
 * Binds the scroll_card_view layout: a ScrollView root holding an action button, a card, an image
 * and five text views. inflate creates the layout detached, adds it to parent only on request, and
 * passes the root to bind. bind resolves all eight children in a fixed order and builds the holder
 * only when every one is found; otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

public final class ScrollCardViewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is a ScrollView because bind casts to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView footer;

  private ScrollCardViewBinding(@NonNull ScrollView rootView, @NonNull Button actionButton,
      @NonNull CardView card, @NonNull ImageView image, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TextView label, @NonNull TextView caption,
      @NonNull TextView footer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.card = card;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.label = label;
    this.caption = caption;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ScrollView root instead of parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.scroll_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollCardViewBinding bind(@NonNull View rootView) {
    // Carries the id under lookup so that the failure path can name it.
    int id;
    // Lookups go from actionButton through footer; the first null one breaks here and skips
    // construction.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Requires a ScrollView root; any other type throws ClassCastException here.
      return new ScrollCardViewBinding((ScrollView) rootView, actionButton, card, image, title,
          subtitle, label, caption, footer);
    }
    // Resolves the id to its resource name and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
