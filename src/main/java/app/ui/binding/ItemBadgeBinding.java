/*
 * Wraps the item_badge layout in a holder with typed fields for its badge, icon, subtitle and
 * title children and for its root. Only one inflate overload exists, and it always takes a parent
 * and an attach flag. bind looks up each required child in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvivan.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView icon;

  /**
   * Is the root view itself, cast to ConstraintLayout, so it and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView subtitle;

  @NonNull
  public final TextView title;

  private ItemBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull ImageView icon, @NonNull ConstraintLayout mainLayout, @NonNull ImageView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.mainLayout = mainLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the parent for layout params only; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.item_badge, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast only after badge and icon are found, so a missing badge or icon is
      // reported before a wrong root type would surface as ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      ImageView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      // A view found under this id that is not a TextView throws ClassCastException at this
      // assignment, not the missing-view error.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemBadgeBinding((ConstraintLayout) rootView, badge, icon, mainLayout, subtitle,
          title);
    }
    // Reports the id of the last attempted lookup. If title is absent, id is R.id.title and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
