/*
 * Holds typed references to the views of the card_rows layout: a CardView root with three rows,
 * each with a label. inflate builds the layout and passes the new root to bind. bind looks up
 * every required child by id and either builds the holder or throws. After construction callers
 * reach the views through the public final fields and the root through getRoot, and none of these
 * references can be reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

public final class CardRowsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat firstRow;

  @NonNull
  public final AppCompatTextView firstLabel;

  /**
   * Refers to the root CardView itself, not to a nested card looked up by id, so changes made
   * through innerCard and through getRoot affect the same view.
   */
  @NonNull
  public final CardView innerCard;

  @NonNull
  public final LinearLayoutCompat secondRow;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final LinearLayoutCompat thirdRow;

  @NonNull
  public final AppCompatTextView thirdLabel;

  private CardRowsBinding(@NonNull CardView rootView, @NonNull LinearLayoutCompat firstRow,
      @NonNull AppCompatTextView firstLabel, @NonNull CardView innerCard,
      @NonNull LinearLayoutCompat secondRow, @NonNull AppCompatTextView secondLabel,
      @NonNull LinearLayoutCompat thirdRow, @NonNull AppCompatTextView thirdLabel) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.firstLabel = firstLabel;
    this.innerCard = innerCard;
    this.secondRow = secondRow;
    this.secondLabel = secondLabel;
    this.thirdRow = thirdRow;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRowsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root instead of parent,
    // while parent still supplies the layout params; attaching is done by hand below only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.card_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRowsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a failed lookup leaves it naming the missing view; for
    // example, if first_row is found but first_label is not, id is R.id.first_label when control
    // reaches the throw.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the exception; lookups run in a fixed order, so only the first missing id is
    // reported.
    missingId: {
      id = R.id.first_row;
      LinearLayoutCompat firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.first_label;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // The root card is also exposed as its own field
      CardView card = (CardView) rootView;

      id = R.id.second_row;
      LinearLayoutCompat secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.second_label;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayoutCompat thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.third_label;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws ClassCastException
      // here, even after every child was found.
      return new CardRowsBinding((CardView) rootView, firstRow, firstLabel, card, secondRow,
          secondLabel, thirdRow, thirdLabel);
    }
    // Converts the numeric id into its full package:type/entry resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
