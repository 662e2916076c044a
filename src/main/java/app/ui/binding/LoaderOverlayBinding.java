/*
 * Binds the views of layout view_query_search after they are inflated straight into a caller's
 * container. inflate requires a non-null parent, adds the layout's views to it, and binds the
 * parent itself, so getRoot returns the caller's ViewGroup. bind finds five descendants by ID in
 * order and throws a NullPointerException naming the first missing one. The root is kept as a
 * plain View without any cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class LoaderOverlayBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view bind received; it is never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final EditText input;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout container;

  private LoaderOverlayBinding(@NonNull View rootView, @NonNull ImageView leftIcon,
                              @NonNull ImageView rightIcon, @NonNull EditText input,
                              @NonNull ProgressBar progress, @NonNull FrameLayout container) {
      this.rootView = rootView;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.input = input;
      this.progress = progress;
      this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
      return rootView;
  }

  @NonNull
  public static LoaderOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
      // Rejects a null parent before inflating, with the message parent.
      if (parent == null) {
          throw new NullPointerException("parent");
      }
      // With a non-null root and no attachToRoot argument, the inflater attaches the inflated
      // views to parent.
      inflater.inflate(R.layout.view_query_search, parent);
      // Binds the parent, not the inflated view, so lookups search all of the parent's
      // descendants; if earlier children of parent already hold one of these IDs,
      // findChildViewById returns the first match in child order.
      return bind(parent);
  }

  @NonNull
  public static LoaderOverlayBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be reported by name.
      int id;
      missingId: {
          id = R.id.img_arrow_back;
          ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
          if (leftIcon == null) {
              break missingId;
          }

          id = R.id.img_clear_input;
          ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
          if (rightIcon == null) {
              break missingId;
          }

          id = R.id.input_search;
          EditText input = ViewBindings.findChildViewById(rootView, id);
          if (input == null) {
              break missingId;
          }

          id = R.id.progress_bar;
          ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
          if (progress == null) {
              break missingId;
          }

          id = R.id.right_container;
          FrameLayout container = ViewBindings.findChildViewById(rootView, id);
          if (container == null) {
              break missingId;
          }

          // Reached only after all five views were found; rootView is passed unchanged, so any
          // ViewGroup root is accepted.
          return new LoaderOverlayBinding(rootView, leftIcon, rightIcon, input, progress, container);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
