/*
 * Binds the views of layout activity_edit_note, whose root must be a LinearLayout, to typed
 * fields. inflate creates the layout, optionally attaching it to a parent, and passes it to bind.
 * bind casts the root before any lookup, then finds four descendants by ID and throws a
 * NullPointerException naming the first one missing. The root is stored twice, as the private root
 * and as the public content field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.StyleableBookTitleToolbarView;
import com.lanvivan.app.views.StyledQuoteView;
import com.lanvivan.reader.book.ui.view.PickColorView;
import com.lanvivan.R;

public final class StyledQuoteScrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the cast root at the start of bind.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final PickColorView colorPicker;

  @NonNull
  public final StyledQuoteView quoteView;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final StyleableBookTitleToolbarView toolbar;

  private StyledQuoteScrollBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
                                  @NonNull PickColorView colorPicker,
                                  @NonNull StyledQuoteView quoteView, @NonNull ScrollView scroll,
                                  @NonNull StyleableBookTitleToolbarView toolbar) {
      this.rootView = rootView;
      this.content = content;
      this.colorPicker = colorPicker;
      this.quoteView = quoteView;
      this.scroll = scroll;
      this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
      return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and nothing is attached.
   */
  @NonNull
  public static StyledQuoteScrollBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  @NonNull
  public static StyledQuoteScrollBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params since attachToRoot is false; attachToParent true
      // with a null parent makes addView throw NullPointerException.
      View root = inflater.inflate(R.layout.activity_edit_note, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @NonNull
  public static StyledQuoteScrollBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be reported by name.
      int id;
      missingId: {
          // The cast comes first here, so a root that is not a LinearLayout throws
          // ClassCastException before any missing ID could be reported.
          LinearLayout content = (LinearLayout) rootView;

          // Lookups then run over descendants in the order pick_color, quote_being_noted,
          // scroll_container, toolbar.
          id = R.id.pick_color;
          PickColorView colorPicker = ViewBindings.findChildViewById(rootView, id);
          if (colorPicker == null) {
              break missingId;
          }

          id = R.id.quote_being_noted;
          StyledQuoteView quoteView = ViewBindings.findChildViewById(rootView, id);
          if (quoteView == null) {
              break missingId;
          }

          id = R.id.scroll_container;
          ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
          if (scroll == null) {
              break missingId;
          }

          id = R.id.toolbar;
          StyleableBookTitleToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar == null) {
              break missingId;
          }

          // All four lookups succeeded, so every field is non-null.
          return new StyledQuoteScrollBinding((LinearLayout) rootView, content, colorPicker,
              quoteView, scroll, toolbar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
