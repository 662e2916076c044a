/*
 * Binds a media control strip of two image buttons, a cover image and three text views, whose
 * layout is inflated straight into a caller's parent. Because inflate attaches the layout to the
 * parent and then binds the parent itself, the binding's root is that parent rather than a view of
 * its own. bind checks the six children in a fixed order and reports the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.R;

public final class MediaControlsBinding implements ViewBinding {
  /**
   * Held as a plain View because the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton skipButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView timeView;

  private MediaControlsBinding(@NonNull View rootView, @NonNull ImageButton playButton,
      @NonNull ImageButton skipButton, @NonNull ImageView coverImage, @NonNull TextView titleView,
      @NonNull TextView authorView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.skipButton = skipButton;
    this.coverImage = coverImage;
    this.titleView = titleView;
    this.authorView = authorView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails with the message parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, so no separate addView is
    // needed and the return value is not kept.
    inflater.inflate(R.layout.media_controls, parent);
    // The children are looked up under parent, the same view that getRoot() will return.
    return bind(parent);
  }

  @NonNull
  public static MediaControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mediaPlayButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      ImageButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.mediaCoverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.mediaTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.authorView;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new MediaControlsBinding(rootView, playButton, skipButton, coverImage, titleView,
          authorView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
