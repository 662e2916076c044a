/*
 * Binds the check mark and title of the bookshelf posts-order item: inflate attaches the layout
 * straight into the parent and binds the parent as root, and bind finds both views among the
 * root's children or throws naming the id it could not find.
 */
package com.lanvivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

/**
 * The binding of list_item_bookshelf_posts_order, a merge layout (an order's title and its check
 * mark) inflated into com.lanvivan.app.views.PostsOrderItemView. Written from that caller.
 */
public final class ListItemBookshelfPostsOrderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final TextView titleText;

  private ListItemBookshelfPostsOrderBinding(@NonNull View rootView, @NonNull ImageView iconCheck,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconCheck = iconCheck;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookshelfPostsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // No attachToRoot argument is passed, so with a parent given the views are added to it, and
    // the parent becomes the binding's root.
    inflater.inflate(R.layout.list_item_bookshelf_posts_order, parent);
    return bind(parent);
  }

  @NonNull
  public static ListItemBookshelfPostsOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.icon_check;
      ImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = com.lanvivan.R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ListItemBookshelfPostsOrderBinding(rootView, iconCheck, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
