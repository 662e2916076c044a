/*
 * Inflates the title_subtitle layout straight into a required parent and binds that parent, so
 * getRoot returns the container. bind requires an image, a subtitle and a title somewhere below
 * the given view. It looks them up in that order and throws a NullPointerException naming the
 * first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvivan.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleSubtitleBinding implements ViewBinding {
  /**
   * Is a plain View with no cast, so bind accepts any root that has the three required
   * descendants.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private TitleSubtitleBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" at runtime, because the @NonNull annotation
    // alone does not prevent it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attach flag, inflate attaches the inflated content to parent, so no separate
    // addView is needed.
    inflater.inflate(R.layout.title_subtitle, parent);
    // Binds parent rather than the inflated content, so the lookups search every child of parent.
    return bind(parent);
  }

  @NonNull
  public static TitleSubtitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    missingId: {
      id = R.id.image;
      // A view under R.id.image that is not an ImageView throws ClassCastException at this
      // assignment instead of the missing-view error.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TitleSubtitleBinding(rootView, image, subtitle, title);
    }
    // id names the failed lookup; if only subtitle is absent, the message ends with
    // R.id.subtitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
