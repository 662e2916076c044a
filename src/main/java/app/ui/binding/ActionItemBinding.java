/*
 * Inflates the action_item layout, or wraps a view that is already inflated, and keeps typed
 * references to its children so callers avoid repeated lookups. Both inflate overloads lead into
 * bind. bind resolves each child id in a fixed order and builds an instance only when every child
 * is found. A missing child ends in a NullPointerException that names the resource. The fields are
 * final, and getRoot returns the same view that was passed to bind.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvivan.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionItemBinding implements ViewBinding {
  /**
   * Holds the root view itself, cast to ConstraintLayout, rather than a child found by id, so it
   * is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final AppCompatButton caption;

  @NonNull
  public final ImageButton icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ImageView title;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Backs getRoot and is the view that callers add to or remove from the hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ActionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout button,
      @NonNull AppCompatButton caption, @NonNull ImageButton icon,
      @NonNull AppCompatTextView subtitle, @NonNull ImageView title,
      @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.button = button;
    this.caption = caption;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressLint("InflateParams") 
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params of the parent's type;
    // attaching is always false here and is done by the addView below.
    View root = inflater.inflate(R.layout.action_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    missingId: {
      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // here, before any child is looked up.
      ConstraintLayout button = (ConstraintLayout) rootView;

      id = R.id.caption;
      // findChildViewById searches below rootView and returns null when no view has the id; if the
      // found view has another type, the cast on assignment throws ClassCastException.
      AppCompatButton caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageButton icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new ActionItemBinding((ConstraintLayout) rootView, button, caption, icon, subtitle,
          title, description);
    }
    // id still holds the lookup that failed. For example, if icon is absent, id equals R.id.icon,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
