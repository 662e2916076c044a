/*
 * Holds three images and two title/subtitle text pairs from the image_text_grid layout. inflate
 * adds the layout's views straight into the given parent and then binds against that parent, so
 * the parent becomes the root that getRoot returns. bind can also be called directly on any view
 * that already contains these children. Either way, every child must be present or binding fails
 * with an exception naming the first missing id.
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

public final class ImageTextGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView firstSubtitle;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView secondSubtitle;

  private ImageTextGridBinding(@NonNull View rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView firstTitle,
      @NonNull TextView firstSubtitle, @NonNull ImageView thirdImage,
      @NonNull TextView secondTitle, @NonNull TextView secondSubtitle) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstTitle = firstTitle;
    this.firstSubtitle = firstSubtitle;
    this.thirdImage = thirdImage;
    this.secondTitle = secondTitle;
    this.secondSubtitle = secondSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail at once with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent; its
    // return value is not needed because binding starts from parent.
    inflater.inflate(R.layout.image_text_grid, parent);
    // Binding from parent means the lookups search parent's subtree, which now includes the views
    // just added.
    return bind(parent);
  }

  @NonNull
  public static ImageTextGridBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after the block can name whichever one was
    // missing.
    int id;
    // A null lookup breaks out of this block; the ids are tried in order, from grid_first_image
    // through second_subtitle.
    missingId: {
      id = R.id.grid_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.grid_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.first_subtitle;
      TextView firstSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (firstSubtitle == null) {
        break missingId;
      }

      id = R.id.grid_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.second_subtitle;
      TextView secondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (secondSubtitle == null) {
        break missingId;
      }

      // No cast is applied, so any View root is accepted as long as all seven children are found.
      return new ImageTextGridBinding(rootView, firstImage, secondImage, firstTitle, firstSubtitle,
          thirdImage, secondTitle, secondSubtitle);
    }
    // Turns the missing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
