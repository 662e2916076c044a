/*
 * Binds five children of an external-link item layout, two ImageViews and three TextViews, to
 * final fields so an item can be filled without repeated lookups. inflate attaches the layout's
 * views into the given parent and binds that parent. bind alone accepts any existing tree and
 * throws a NullPointerException naming the first missing ID.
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
import com.lanvivan.R;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the TextView with ID externalLinkDescription.
   */
  @NonNull
  public final TextView author;

  /**
   * Holds the TextView with ID externalLinkSource.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  /**
   * Holds the ImageView with ID externalLinkOpenIcon.
   */
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Arguments arrive in lookup order: author, image, thumbnail, date, title. The three TextViews
   * share a type, so swapping them compiles but binds the wrong view.
   */
  private CommentItemBinding(@NonNull View rootView, @NonNull TextView author,
      @NonNull ImageView image, @NonNull ImageView thumbnail, @NonNull TextView date,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.author = author;
    this.image = image;
    this.thumbnail = thumbnail;
    this.date = date;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_book2_external_link, parent);
    return bind(parent);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path after it can read the ID of the failed
    // lookup.
    int id;
    missingId: {
      id = R.id.externalLinkDescription;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.externalLinkImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.externalLinkOpenIcon;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.externalLinkSource;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.externalLinkTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommentItemBinding(rootView, author, image, thumbnail, date, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
