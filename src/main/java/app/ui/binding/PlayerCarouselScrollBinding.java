/*
 * Binds the player_carousel_scroll layout: a ScrollView root holding two player carousels plus a
 * title and a subtitle. inflate accepts a nullable parent, creates the layout detached and
 * optionally attaches it, then passes the root to bind. bind resolves the four children in order
 * and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;
import com.lanvivan.app.audio2.ui.tabs.PlayerCarouselView;

public final class PlayerCarouselScrollBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PlayerCarouselView firstCarousel;

  @NonNull
  public final PlayerCarouselView secondCarousel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private PlayerCarouselScrollBinding(@NonNull ScrollView rootView,
      @NonNull PlayerCarouselView firstCarousel, @NonNull PlayerCarouselView secondCarousel,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.firstCarousel = firstCarousel;
    this.secondCarousel = secondCarousel;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCarouselScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; the layout is then inflated without layout params from a parent.
    View root = inflater.inflate(R.layout.player_carousel_scroll, parent, false);
    // With a null parent, attachToParent must be false, because this branch calls addView on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCarouselScrollBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception can name it.
    int id;
    // Any missing carousel or text breaks out of this block to the throw; for example, a missing
    // title_view leaves id at R.id.title_view.
    missingId: {
      id = R.id.first_carousel;
      PlayerCarouselView firstCarousel = ViewBindings.findChildViewById(rootView, id);
      if (firstCarousel == null) {
        break missingId;
      }

      id = R.id.second_carousel;
      PlayerCarouselView secondCarousel = ViewBindings.findChildViewById(rootView, id);
      if (secondCarousel == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast limits bind to ScrollView roots and throws ClassCastException for any other type.
      return new PlayerCarouselScrollBinding((ScrollView) rootView, firstCarousel, secondCarousel,
          titleView, subtitleView);
    }
    // Builds the error message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
