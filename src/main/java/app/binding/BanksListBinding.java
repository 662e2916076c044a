/*
 * Resolves the views of a bank list laid out in a LinearLayout root into typed, non-null fields,
 * with bind doing every lookup and the private constructor only storing the results. Like the
 * bank-choose binding it has no inflate method; in the shown code SbpBinding calls bind on its
 * chooseBankContainer view, so a failure here surfaces through that call. Lookups run in a fixed
 * order and stop at the first missing ID, which is then named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.payment.sdk.R;

public final class BanksListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView banksListRecyclerView;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final TextView infoCard;

  @NonNull
  public final TextView payText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextInputLayout searchInputLayout;

  private BanksListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView banksListRecyclerView, @NonNull TextInputEditText searchField,
      @NonNull TextView infoCard, @NonNull TextView payText, @NonNull LinearLayout rootLayout,
      @NonNull TextInputLayout searchInputLayout) {
    this.rootView = rootView;
    this.banksListRecyclerView = banksListRecyclerView;
    this.searchField = searchField;
    this.infoCard = infoCard;
    this.payText = payText;
    this.rootLayout = rootLayout;
    this.searchInputLayout = searchInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BanksListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banks_list_recycler_view;
      // The generic lookup casts its result to RecyclerView at this assignment, so a view of
      // another class under this ID throws ClassCastException rather than reaching the
      // missing-view path.
      RecyclerView banksListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (banksListRecyclerView == null) {
        break missingId;
      }

      id = R.id.field;
      TextInputEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.infoCard;
      TextView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      // The root cast happens after four child lookups, so a wrong root type only shows up once
      // those children exist; rootLayout and the private rootView end up as the same object.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.search_input_layout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      return new BanksListBinding((LinearLayout) rootView, banksListRecyclerView, searchField, infoCard, payText, rootLayout, searchInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
