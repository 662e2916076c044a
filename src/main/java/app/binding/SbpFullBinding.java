/*
 * Inflates and binds a full-screen variant with a LinearLayout root: a HeaderView, a state
 * container and four nested sub-layouts, each stored as its own binding object. bind locates each
 * nested container by ID and immediately calls the matching binding's bind on it, so an ID missing
 * inside a sub-layout throws from that nested call with its own name. Plain views and nested
 * bindings are resolved in one fixed order, and the first failure ends binding with a
 * NullPointerException. rootLayout is the root itself, cast after the nested lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;
import com.yandex.payment.sdk.ui.view.HeaderView;

public final class SbpFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound with BankChooseBinding, whose fields cover the back button, search field, bank list and
   * texts inside this container.
   */
  @NonNull
  public final BankChooseBinding chooseBankContainer;

  @NonNull
  public final LoadingLinearAltBinding emptyLoadingContainer;

  @NonNull
  public final ErrorBankBinding errorContainer;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ChooseBankConstraintBinding loadingContainer;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout stateContainer;

  private SbpFullBinding(@NonNull LinearLayout rootView,
      @NonNull BankChooseBinding chooseBankContainer,
      @NonNull LoadingLinearAltBinding emptyLoadingContainer,
      @NonNull ErrorBankBinding errorContainer, @NonNull HeaderView headerView,
      @NonNull ChooseBankConstraintBinding loadingContainer, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout stateContainer) {
    this.rootView = rootView;
    this.chooseBankContainer = chooseBankContainer;
    this.emptyLoadingContainer = emptyLoadingContainer;
    this.errorContainer = errorContainer;
    this.headerView = headerView;
    this.loadingContainer = loadingContainer;
    this.rootLayout = rootLayout;
    this.stateContainer = stateContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbpFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentsdk_fragment_sbp_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbpFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chooseBankContainer;
      // Only presence is checked at this level; BankChooseBinding.bind then requires eight more
      // child IDs and casts the container to ConstraintLayout, so a container of another type
      // fails there.
      View chooseBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseBankContainer == null) {
        break missingId;
      }
      BankChooseBinding binding_chooseBankContainer = BankChooseBinding.bind(chooseBankContainer);

      id = R.id.emptyLoadingContainer;
      View emptyLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoadingContainer == null) {
        break missingId;
      }
      LoadingLinearAltBinding binding_emptyLoadingContainer = LoadingLinearAltBinding.bind(emptyLoadingContainer);

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      ErrorBankBinding binding_errorContainer = ErrorBankBinding.bind(errorContainer);

      id = R.id.header_view;
      // The lookup casts to the custom HeaderView type; a view of a different class under
      // header_view throws ClassCastException here.
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      ChooseBankConstraintBinding binding_loadingContainer = ChooseBankConstraintBinding.bind(loadingContainer);

      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.stateContainer;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as rootLayout, so getRoot() and
      // rootLayout refer to one view.
      return new SbpFullBinding((LinearLayout) rootView, binding_chooseBankContainer,
          binding_emptyLoadingContainer, binding_errorContainer, headerView,
          binding_loadingContainer, rootLayout, stateContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
