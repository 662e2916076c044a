/*
 * Binds the views of layout activity_edit_comment, whose root must be a ConstraintLayout, to typed
 * fields. inflate creates the layout, optionally attaching it to a parent, and hands it to bind.
 * bind finds three descendants by ID in order and throws a NullPointerException naming the first
 * missing one. The root is cast partway through the lookups and is stored both as the private root
 * and as the public content field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.BookTitleToolbarView;
import com.lanvivan.core.ui.view.loader.LoaderView;
import com.lanvivan.R;

public final class ToolbarLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID etInput.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LoaderView loader;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final BookTitleToolbarView toolbar;

  private ToolbarLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput,
                              @NonNull LoaderView loader, @NonNull ConstraintLayout content,
                              @NonNull BookTitleToolbarView toolbar) {
      this.rootView = rootView;
      this.searchInput = searchInput;
      this.loader = loader;
      this.content = content;
      this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
      return rootView;
  }

  @NonNull
  public static ToolbarLoaderBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and leaves the result unattached.
      return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLoaderBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the parent only supplies layout params; attachToParent true with
      // a null parent makes addView throw NullPointerException.
      View root = inflater.inflate(R.layout.activity_edit_comment, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @NonNull
  public static ToolbarLoaderBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be reported by name.
      int id;
      missingId: {
          id = R.id.etInput;
          EditText searchInput = ViewBindings.findChildViewById(rootView, id);
          if (searchInput == null) {
              break missingId;
          }

          id = R.id.loader_view;
          LoaderView loader = ViewBindings.findChildViewById(rootView, id);
          if (loader == null) {
              break missingId;
          }

          // This cast sits after the etInput and loader_view lookups, so a missing one of those is
          // reported before a wrong root type throws ClassCastException, while a missing toolbar
          // is only found after the cast.
          ConstraintLayout content = (ConstraintLayout) rootView;

          id = R.id.toolbar;
          BookTitleToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar == null) {
              break missingId;
          }

          // Reached only when all three lookups returned non-null views.
          return new ToolbarLoaderBinding((ConstraintLayout) rootView, searchInput, loader, content,
              toolbar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
