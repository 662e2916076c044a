/*
 * Gives typed access to the views of the avatar_profile layout, which is inflated straight into a
 * caller-supplied parent. inflate adds the layout's children to that parent and then passes the
 * parent itself to bind, so the parent becomes the binding's root. bind looks up six required
 * views in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.Avatar;

public final class AvatarProfileBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent group, not a
   * view created from the layout.
   */
  private final View rootView;

  public final Avatar avatar;

  public final View divider;

  public final ImageView firstIconView;

  public final TextView nameText;

  public final ImageView secondIconView;

  public final ImageView thirdIconView;

  private AvatarProfileBinding(View rootView, Avatar avatar,
      View divider, ImageView firstIconView, ImageView secondIconView,
      ImageView thirdIconView, TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.divider = divider;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.thirdIconView = thirdIconView;
    this.nameText = nameText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate call with a non-null parent attaches the inflated
   * children to that parent. The parent is required because it is the only handle bind gets, and
   * it becomes the root.
   */
  public static AvatarProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.avatar_profile, parent);
    return bind(parent);
  }

  public static AvatarProfileBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labelled block leaves id
    // holding the view that was missing.
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The three icon fields are filled from ids partners_dropdown_icon, revenue_levels and
      // roles_layout, in the order first, second, third.
      id = R.id.partners_dropdown_icon;
      ImageView firstIconView = ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = R.id.revenue_levels;
      ImageView secondIconView = ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = R.id.roles_layout;
      ImageView thirdIconView = ViewBindings.findChildViewById(rootView, id);
      if (thirdIconView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new AvatarProfileBinding(rootView, avatar, divider, firstIconView, secondIconView,
          thirdIconView, nameText);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
