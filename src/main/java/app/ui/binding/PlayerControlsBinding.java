/*
 * Binds a player control bar whose ConstraintLayout root holds a play button, a next button, a
 * cover image and title and subtitle texts. Only bind is offered, so the caller supplies a view
 * inflated elsewhere. Children are checked in the order play, title, next, cover, subtitle, and
 * the exception names the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.R;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton playButton;

  /**
   * The same object as the root: bind assigns it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView subtitleView;

  private PlayerControlsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton playButton,
      @NonNull ConstraintLayout controlsLayout, @NonNull TextView titleView,
      @NonNull ImageButton nextButton, @NonNull ImageView coverImage,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.controlsLayout = controlsLayout;
    this.titleView = titleView;
    this.nextButton = nextButton;
    this.coverImage = coverImage;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // This cast comes after the play button check, so a wrong root type surfaces as
      // ClassCastException only once the play button was found; a missing play button is reported
      // first.
      ConstraintLayout controlsLayout = (ConstraintLayout) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new PlayerControlsBinding((ConstraintLayout) rootView, playButton, controlsLayout,
          titleView, nextButton, coverImage, subtitleView);
    }
    // Example: play, title and next present but no cover leaves id at R.id.coverImage, and the
    // subtitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
