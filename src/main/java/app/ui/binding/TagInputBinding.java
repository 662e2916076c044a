/*
 * Binds the views of layout activity_create_report, whose root must be a LinearLayout, to two
 * EditText fields and a TagView. inflate creates the layout, optionally attaching it to a parent,
 * then calls bind. bind finds the three views by ID in order, throws a NullPointerException naming
 * the first missing one, and casts the root only after all are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.TagView;
import com.lanvivan.R;

public final class TagInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * firstInput holds the view with ID input_comment and secondInput the one with ID input_email.
   */
  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TagView tagView;

  private TagInputBinding(@NonNull LinearLayout rootView, @NonNull EditText firstInput,
                         @NonNull EditText secondInput, @NonNull TagView tagView) {
      this.rootView = rootView;
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.tagView = tagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
      return rootView;
  }

  @NonNull
  public static TagInputBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and does not attach the result.
      return inflate(inflater, null, false);
  }

  @NonNull
  public static TagInputBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so a given parent only supplies layout params; attachToParent true
      // with a null parent throws NullPointerException at addView.
      View root = inflater.inflate(R.layout.activity_create_report, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @NonNull
  public static TagInputBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be reported by name.
      int id;
      missingId: {
          // Lookups search descendants of rootView only; the first null breaks out with id naming
          // the missing view.
          id = R.id.input_comment;
          EditText firstInput = ViewBindings.findChildViewById(rootView, id);
          if (firstInput == null) {
              break missingId;
          }

          id = R.id.input_email;
          EditText secondInput = ViewBindings.findChildViewById(rootView, id);
          if (secondInput == null) {
              break missingId;
          }

          id = R.id.tag;
          TagView tagView = ViewBindings.findChildViewById(rootView, id);
          if (tagView == null) {
              break missingId;
          }

          // A root of another type throws ClassCastException here, after all three lookups
          // succeeded.
          return new TagInputBinding((LinearLayout) rootView, firstInput, secondInput, tagView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
