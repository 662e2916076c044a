/*
 * Gives typed access to the seven views of the download_item layout: three TextViews, a divider, a
 * DownloadButton and two ImageViews. inflate attaches the layout's views directly to the given
 * parent and binds that parent as the root. bind checks each id in a fixed order and throws on the
 * first one it does not find.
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

import com.lanvivan.core.ui.view.DownloadButton;

public final class DownloadItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class carries the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  private DownloadItemBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View divider, @NonNull DownloadButton downloadButton,
      @NonNull TextView sizeText, @NonNull ImageView iconImage, @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.downloadButton = downloadButton;
    this.sizeText = sizeText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, so an explicit check gives a clear
    // exception before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added into parent itself; no new root view is created, which is why bind
    // receives parent.
    inflater.inflate(R.layout.download_item, parent);
    return bind(parent);
  }

  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block on a null lookup skips the return and falls through to the throw
    // below.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.download_button;
      DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded, so the binding never holds a null
      // view.
      return new DownloadItemBinding(rootView, titleText, subtitleText, divider, downloadButton,
          sizeText, iconImage, badgeImage);
    }
    // Example: with titles and divider present but download_button missing, id equals
    // R.id.download_button, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
