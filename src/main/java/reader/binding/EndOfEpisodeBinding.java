/*
 * Binds the end-of-episode layout: a LinearLayout root with two TextViews, one named as a button
 * and one as a notification. inflate creates the tree and may attach it, then bind resolves both
 * ids in order and throws with the name of the first one absent.
 */
package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.reader.book.R;

/**
 * View binding for the view_end_of_episode layout.
 */
public final class EndOfEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as TextView even though it is named as a button, so the lookup accepts any TextView
   * under this id, including subclasses.
   */
  @NonNull
  public final TextView endEpisodeButton;

  @NonNull
  public final TextView endEpisodeNotification;

  private EndOfEpisodeBinding(@NonNull LinearLayout rootView, @NonNull TextView endEpisodeButton,
      @NonNull TextView endEpisodeNotification) {
    this.root = rootView;
    this.endEpisodeButton = endEpisodeButton;
    this.endEpisodeNotification = endEpisodeNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EndOfEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is left to addView so the same tree always goes through bind,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_end_of_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfEpisodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Lookup order decides the error: with both views missing, the message names
    // end_episode_button, since that check comes first.
    missingId: {
      id = R.id.end_episode_button;
      TextView endEpisodeButton = ViewBindings.findChildViewById(rootView, id);
      if (endEpisodeButton == null) {
        break missingId;
      }

      id = R.id.end_episode_notification;
      TextView endEpisodeNotification = ViewBindings.findChildViewById(rootView, id);
      if (endEpisodeNotification == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new EndOfEpisodeBinding((LinearLayout) rootView, endEpisodeButton,
          endEpisodeNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
