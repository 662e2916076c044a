/*
 * Exposes the five required views of the bookshelf_item layout as final fields. The layout is
 * inflated directly into a non-null parent, and that parent is handed to bind as the root. bind
 * resolves the views one by one and stops at the first missing id, reporting it by resource name
 * in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.BookshelfListItem;
import com.lanvivan.app.views.BookshelfMyBookListItem;

public final class BookshelfItemBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or any view passed to bind directly, and never a
   * separate layout root.
   */
  private final View rootView;

  public final BookshelfListItem bookshelfListItem;

  public final LinearLayout bookshelfListItemInternal;

  public final BookshelfMyBookListItem bookshelfMyBookListItem;

  public final AppCompatImageView image;

  public final AppCompatTextView title;

  private BookshelfItemBinding(View rootView,
      BookshelfListItem bookshelfListItem,
      LinearLayout bookshelfListItemInternal,
      BookshelfMyBookListItem bookshelfMyBookListItem,
      AppCompatImageView image, AppCompatTextView title) {
    this.rootView = rootView;
    this.bookshelfListItem = bookshelfListItem;
    this.bookshelfListItemInternal = bookshelfListItemInternal;
    this.bookshelfMyBookListItem = bookshelfMyBookListItem;
    this.image = image;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BookshelfItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches, so the layout's top-level views become direct
    // children of parent alongside any it already had. The lookups in bind then search across all
    // of those children.
    inflater.inflate(R.layout.bookshelf_item, parent);
    return bind(parent);
  }

  public static BookshelfItemBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup yields null and breaks out, id names
    // exactly that view.
    missingId: {
      id = R.id.bookshelf_list_item;
      BookshelfListItem bookshelfListItem = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfListItem == null) {
        break missingId;
      }

      id = R.id.bookshelf_list_item_internal;
      LinearLayout bookshelfListItemInternal = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfListItemInternal == null) {
        break missingId;
      }

      id = R.id.bookshelf_my_book_list_item;
      BookshelfMyBookListItem bookshelfMyBookListItem = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfMyBookListItem == null) {
        break missingId;
      }

      // A missing image is reported even when bookshelfListItem and the other earlier views were
      // found, because every field is required.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BookshelfItemBinding(rootView, bookshelfListItem, bookshelfListItemInternal,
          bookshelfMyBookListItem, image, title);
    }
    // Reached only through a break. Only the first missing view in lookup order is reported, even
    // if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
