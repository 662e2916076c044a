/*
 * Binds three ShapeableImageView children that the shapeable_images layout adds directly into a
 * parent. inflate attaches the views to parent and binds against parent, so parent is what getRoot
 * returns. bind can also be called on any view already holding these children, and it throws
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImagesBinding implements ViewBinding {
  /**
   * Typed as View because the root is the parent passed to inflate, or whatever view bind
   * receives.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView firstImage;

  @NonNull
  public final ShapeableImageView secondImage;

  @NonNull
  public final ShapeableImageView thirdImage;

  private ShapeableImagesBinding(@NonNull View rootView, @NonNull ShapeableImageView firstImage,
      @NonNull ShapeableImageView secondImage, @NonNull ShapeableImageView thirdImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeableImagesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching through the two-argument inflate puts the three images inside parent, where bind
    // then finds them.
    inflater.inflate(R.layout.shapeable_images, parent);
    return bind(parent);
  }

  @NonNull
  public static ShapeableImagesBinding bind(@NonNull View rootView) {
    int id;
    // The images are looked up as first_image, second_image, third_image; the first null one
    // breaks out and is reported.
    missingId: {
      id = R.id.first_image;
      ShapeableImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ShapeableImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ShapeableImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // No cast is made, so the root may be any View.
      return new ShapeableImagesBinding(rootView, firstImage, secondImage, thirdImage);
    }
    // Uses the resource name of the missing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
