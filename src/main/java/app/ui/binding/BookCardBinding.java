/*
 * Binds the views of layout view_quote_card, whose root must be a CardView, to typed fields.
 * inflate always inflates against the given parent without attaching, adds the root only on
 * request, then calls bind. bind finds six descendants by ID in order and throws a
 * NullPointerException naming the first missing one. The root is cast to CardView partway through
 * the lookups and is stored twice, as the private root and as the public card field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.BookListItem;
import com.lanvivan.app.views.CardFooterView;
import com.lanvivan.app.views.CardHeaderView;
import com.lanvivan.app.views.QuoteView;
import com.lanvivan.R;

public final class BookCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BookListItem item;

  @NonNull
  public final Space spacer;

  /**
   * Same object as rootView; both come from the one cast root in bind.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final CardFooterView footer;

  @NonNull
  public final CardHeaderView header;

  @NonNull
  public final QuoteView quote;

  private BookCardBinding(@NonNull CardView rootView, @NonNull BookListItem item,
                         @NonNull Space spacer, @NonNull CardView card, @NonNull View divider,
                         @NonNull CardFooterView footer, @NonNull CardHeaderView header,
                         @NonNull QuoteView quote) {
      this.rootView = rootView;
      this.item = item;
      this.spacer = spacer;
      this.card = card;
      this.divider = divider;
      this.footer = footer;
      this.header = header;
      this.quote = quote;
  }

  @Override
  @NonNull
  public CardView getRoot() {
      return rootView;
  }

  @NonNull
  public static BookCardBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, which may be null, only supplies layout params here because attachToRoot is
      // false; with attachToParent true a null parent makes addView throw NullPointerException.
      View root = inflater.inflate(R.layout.view_quote_card, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @NonNull
  public static BookCardBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be reported by name.
      int id;
      // Lookups cover the descendants of rootView, not the root, in the order item, spacer,
      // divider, footer, header, quote; the first null breaks out with id set to that view's ID.
      missingId: {
          id = R.id.quote_book_list_item;
          BookListItem item = ViewBindings.findChildViewById(rootView, id);
          if (item == null) {
              break missingId;
          }

          id = R.id.quote_card_footer_space;
          Space spacer = ViewBindings.findChildViewById(rootView, id);
          if (spacer == null) {
              break missingId;
          }

          // This cast sits between lookups: a root that is not a CardView throws
          // ClassCastException only after item and spacer were found, while a missing item or
          // spacer is reported first as a missing ID.
          CardView card = (CardView) rootView;

          id = R.id.quote_footer_separator;
          View divider = ViewBindings.findChildViewById(rootView, id);
          if (divider == null) {
              break missingId;
          }

          id = R.id.quote_footer_view;
          CardFooterView footer = ViewBindings.findChildViewById(rootView, id);
          if (footer == null) {
              break missingId;
          }

          id = R.id.quote_header_view;
          CardHeaderView header = ViewBindings.findChildViewById(rootView, id);
          if (header == null) {
              break missingId;
          }

          id = R.id.quote_view;
          QuoteView quote = ViewBindings.findChildViewById(rootView, id);
          if (quote == null) {
              break missingId;
          }

          // Reached only when all six lookups returned non-null, so no field is ever left null.
          return new BookCardBinding((CardView) rootView, item, spacer, card, divider, footer,
              header, quote);
      }
      // Builds the message from the resource name of the ID that failed, e.g. one ending in
      // id/quote_view when only the quote view is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
