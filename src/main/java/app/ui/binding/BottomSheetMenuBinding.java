/*
 * Holds typed references to the eight BottomSheetMenuItemView entries and one ImageView of the
 * bottom_sheet_menu layout. inflate adds the layout's views straight into a caller-supplied parent
 * and then passes that parent to bind, so the parent itself becomes the binding's root. bind looks
 * up each child by id in a fixed order. It either builds the binding from all nine views or
 * throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.dialogs.base.BottomSheetMenuItemView;

public final class BottomSheetMenuBinding implements ViewBinding {
  /**
   * This is the container passed to bind, not a view from the layout, so getRoot returns the
   * caller's parent when the binding came from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BottomSheetMenuItemView item1;

  @NonNull
  public final BottomSheetMenuItemView item2;

  @NonNull
  public final BottomSheetMenuItemView item3;

  @NonNull
  public final BottomSheetMenuItemView item4;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final BottomSheetMenuItemView item5;

  @NonNull
  public final BottomSheetMenuItemView item6;

  @NonNull
  public final BottomSheetMenuItemView item7;

  @NonNull
  public final BottomSheetMenuItemView item8;

  /**
   * Only bind calls this constructor, and it does so after every lookup has succeeded, so every
   * public field is non-null for the binding's whole life.
   */
  private BottomSheetMenuBinding(@NonNull View rootView, @NonNull BottomSheetMenuItemView item1,
      @NonNull BottomSheetMenuItemView item2, @NonNull BottomSheetMenuItemView item3,
      @NonNull BottomSheetMenuItemView item4, @NonNull ImageView iconImage,
      @NonNull BottomSheetMenuItemView item5, @NonNull BottomSheetMenuItemView item6,
      @NonNull BottomSheetMenuItemView item7, @NonNull BottomSheetMenuItemView item8) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.iconImage = iconImage;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail here with a
    // message naming the argument, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views to parent, so
    // the layout contributes no separate root view of its own.
    inflater.inflate(R.layout.bottom_sheet_menu, parent);
    // The lookups below search all of parent's children, including any it already had, and not
    // only the views just added.
    return bind(parent);
  }

  @NonNull
  public static BottomSheetMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A break exits this labeled block and skips the return, so control reaches the throw below
    // only when some lookup returned null.
    missingId: {
      id = R.id.item1;
      BottomSheetMenuItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      BottomSheetMenuItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      BottomSheetMenuItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      BottomSheetMenuItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      // The icon is looked up between item4 and item5 to match the constructor's parameter order;
      // moving it changes which id is reported when several views are missing.
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.item5;
      BottomSheetMenuItemView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      BottomSheetMenuItemView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      BottomSheetMenuItemView item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      BottomSheetMenuItemView item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      return new BottomSheetMenuBinding(rootView, item1, item2, item3, item4, iconImage, item5,
          item6, item7, item8);
    }
    // Example: if item1 through item4 are found but icon_image is not, id still holds
    // R.id.icon_image here, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
