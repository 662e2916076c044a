/*
 * Wraps the bookmark tooltip layout: a LinearLayout root holding an arrow view, a FrameLayout body
 * and a text view. A one-argument inflate builds the tree with no parent. Every path ends in bind,
 * which resolves the three ids in order and throws on the first one that is absent.
 */
package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.reader.book.R;

/**
 * View binding for the view_bookmark_tooltip layout.
 */
public final class BookmarkTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View bookmarkTooltipArrow;

  @NonNull
  public final FrameLayout bookmarkTooltipLayout;

  @NonNull
  public final TextView text;

  private BookmarkTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull View bookmarkTooltipArrow, @NonNull FrameLayout bookmarkTooltipLayout,
      @NonNull TextView text) {
    this.root = rootView;
    this.bookmarkTooltipArrow = bookmarkTooltipArrow;
    this.bookmarkTooltipLayout = bookmarkTooltipLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookmarkTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, no parent layout params are applied and addView is never
    // reached, so this path needs no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bookmark_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkTooltipBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // After a break, id still holds the lookup that returned null, such as the text id when arrow
    // and body were found but the text was not.
    missingId: {
      id = R.id.bookmarkTooltipArrow;
      View bookmarkTooltipArrow = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTooltipArrow == null) {
        break missingId;
      }

      id = R.id.bookmarkTooltipLayout;
      FrameLayout bookmarkTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTooltipLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new BookmarkTooltipBinding((LinearLayout) rootView, bookmarkTooltipArrow,
          bookmarkTooltipLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
