/*
 * Binds a layout given by a literal resource ID after it is inflated into a caller's container.
 * inflate requires a non-null parent, inflates into it, and binds the parent itself, so getRoot
 * returns that ViewGroup. bind finds seven descendants by ID in order, including two
 * CircularProgressView instances, and throws a NullPointerException naming the first missing one.
 * No cast is applied to the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lanvivan.R;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Filled from ID progress_view.
   */
  @NonNull
  public final CircularProgressView firstSpinner;

  /**
   * Filled from ID progress_view_stub; it must be a CircularProgressView like firstSpinner.
   */
  @NonNull
  public final CircularProgressView secondSpinner;

  @NonNull
  public final LinearLayout details;

  /**
   * Filled from ID text_view_books_count.
   */
  @NonNull
  public final TextView title;

  /**
   * Filled from ID text_view_description.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * Filled from ID text_view_promise.
   */
  @NonNull
  public final TextView footer;

  private ProgressCardBinding(@NonNull View rootView, @NonNull ImageView icon,
                             @NonNull CircularProgressView firstSpinner,
                             @NonNull CircularProgressView secondSpinner,
                             @NonNull LinearLayout details, @NonNull TextView title,
                             @NonNull TextView subtitle, @NonNull TextView footer) {
      this.rootView = rootView;
      this.icon = icon;
      this.firstSpinner = firstSpinner;
      this.secondSpinner = secondSpinner;
      this.details = details;
      this.title = title;
      this.subtitle = subtitle;
      this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
      return rootView;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
      // Fails fast with the message parent instead of inflating without a container.
      if (parent == null) {
          throw new NullPointerException("parent");
      }
      // The layout is named by a literal int rather than an R.layout field; with a non-null root
      // and no attachToRoot flag the inflated views are attached to parent.
      inflater.inflate(2131624896, parent);
      // Binding the parent means lookups cover every descendant of parent, including views that
      // were there before this inflate.
      return bind(parent);
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be reported by name.
      int id;
      // Order of lookups is star image, both progress views, text layout, then the three texts;
      // the first null exits with id set to that ID.
      missingId: {
          id = R.id.image_view_star;
          ImageView icon = ViewBindings.findChildViewById(rootView, id);
          if (icon == null) {
              break missingId;
          }

          id = R.id.progress_view;
          CircularProgressView firstSpinner = ViewBindings.findChildViewById(rootView, id);
          if (firstSpinner == null) {
              break missingId;
          }

          id = R.id.progress_view_stub;
          CircularProgressView secondSpinner = ViewBindings.findChildViewById(rootView, id);
          if (secondSpinner == null) {
              break missingId;
          }

          id = R.id.textLayout;
          LinearLayout details = ViewBindings.findChildViewById(rootView, id);
          if (details == null) {
              break missingId;
          }

          id = R.id.text_view_books_count;
          TextView title = ViewBindings.findChildViewById(rootView, id);
          if (title == null) {
              break missingId;
          }

          id = R.id.text_view_description;
          TextView subtitle = ViewBindings.findChildViewById(rootView, id);
          if (subtitle == null) {
              break missingId;
          }

          id = R.id.text_view_promise;
          TextView footer = ViewBindings.findChildViewById(rootView, id);
          if (footer == null) {
              break missingId;
          }

          // rootView is stored as it came, so the parent passed to inflate becomes the binding
          // root.
          return new ProgressCardBinding(rootView, icon, firstSpinner, secondSpinner, details, title, subtitle, footer);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
