/*
 * Binds five children of a series-variant button layout: a Cover, an arrow ImageView, a
 * SeriesCover and two TextViews. inflate adds the layout's views into the given parent and binds
 * that parent as root. bind works on any existing tree and stops at the first missing required
 * view, throwing a NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.view.Cover;
import com.lanvivan.core.ui.view.SeriesCover;
import com.lanvivan.R;

public final class SeriesCoverBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the ImageView with ID seriesVariantArrow.
   */
  @NonNull
  public final ImageView badge;

  /**
   * Holds the Cover with ID bookVariantCover, the first view checked in bind.
   */
  @NonNull
  public final Cover cover;

  @NonNull
  public final SeriesCover seriesCover;

  /**
   * Holds the TextView with ID seriesVariantOffer.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * Holds the TextView with ID seriesVariantItemTitle.
   */
  @NonNull
  public final TextView title;

  /**
   * Parameters follow bind's lookup order. title and subtitle are both TextViews, so swapping them
   * would still compile but fill the wrong fields.
   */
  private SeriesCoverBinding(@NonNull View rootView, @NonNull Cover cover,
      @NonNull ImageView badge, @NonNull SeriesCover seriesCover, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.cover = cover;
    this.seriesCover = seriesCover;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so parent rather than a new view is the root that bind receives.
    inflater.inflate(R.layout.view_book2_series_variant_button, parent);
    return bind(parent);
  }

  @NonNull
  public static SeriesCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookVariantCover;
      Cover cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.seriesVariantArrow;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.seriesVariantCover;
      SeriesCover seriesCover = ViewBindings.findChildViewById(rootView, id);
      if (seriesCover == null) {
        break missingId;
      }

      id = R.id.seriesVariantItemTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.seriesVariantOffer;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new SeriesCoverBinding(rootView, cover, badge, seriesCover, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
