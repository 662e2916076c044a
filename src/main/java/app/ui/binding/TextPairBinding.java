/*
 * Binds two TextViews, with IDs headerEmotionCounter and headerEmotionRating, from the header
 * emotion layout. inflate adds that layout's views into a required parent and binds the parent,
 * which getRoot returns. bind stops at the first missing ID and throws a NullPointerException with
 * its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds headerEmotionCounter, which is checked first, so with both views missing the error names
   * it.
   */
  @NonNull
  public final TextView primary;

  @NonNull
  public final TextView secondary;

  private TextPairBinding(@NonNull View rootView, @NonNull TextView primary,
      @NonNull TextView secondary) {
    this.rootView = rootView;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The result of inflate is discarded: with a non-null root the inflater attaches into parent
    // and returns parent, which is bound next.
    inflater.inflate(R.layout.view_book2_header_emotion, parent);
    return bind(parent);
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerEmotionCounter;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.headerEmotionRating;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      return new TextPairBinding(rootView, primary, secondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
