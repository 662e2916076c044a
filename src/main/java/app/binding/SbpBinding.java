/*
 * Inflates and binds a screen with a LinearLayout root that holds a header, a state container and
 * several nested sub-layouts. bind finds each child by ID and, for four of them, passes the found
 * container view to that sub-layout's own bind, storing the resulting binding objects as fields
 * instead of raw views. Lookups and nested binds run in one fixed order, and the first ID not
 * found, at this level or inside a nested bind, ends the call with a NullPointerException naming
 * it. inflate creates the tree from its layout resource and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;

public final class SbpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brandIcon;

  /**
   * Binding for the chooseBankContainer subtree; its views are reached through this object, for
   * example chooseBankContainer.searchField.
   */
  @NonNull
  public final BanksListBinding chooseBankContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LoadingLinearBinding emptyLoadingContainer;

  @NonNull
  public final ErrorFullBinding errorContainer;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ChooseBankLinearBinding loadingContainer;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout stateContainer;

  private SbpBinding(@NonNull LinearLayout rootView, @NonNull ImageView brandIcon,
      @NonNull BanksListBinding chooseBankContainer, @NonNull ImageView closeButton,
      @NonNull LoadingLinearBinding emptyLoadingContainer,
      @NonNull ErrorFullBinding errorContainer, @NonNull ConstraintLayout headerLayout,
      @NonNull ChooseBankLinearBinding loadingContainer, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout stateContainer) {
    this.rootView = rootView;
    this.brandIcon = brandIcon;
    this.chooseBankContainer = chooseBankContainer;
    this.closeButton = closeButton;
    this.emptyLoadingContainer = emptyLoadingContainer;
    this.errorContainer = errorContainer;
    this.headerLayout = headerLayout;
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
  public static SbpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentsdk_fragment_sbp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brand_icon;
      ImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = R.id.chooseBankContainer;
      // Found as a plain View; its children are then resolved by BanksListBinding.bind, which
      // throws on its own if one of them is missing, so the reported ID may belong to that subtree
      // rather than to this layout.
      View chooseBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseBankContainer == null) {
        break missingId;
      }
      // This nested bind runs before the close button is looked up, so a missing ID inside the
      // bank list is reported even when later IDs of this layout are also missing.
      BanksListBinding binding_chooseBankContainer = BanksListBinding.bind(chooseBankContainer);

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.emptyLoadingContainer;
      View emptyLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoadingContainer == null) {
        break missingId;
      }
      LoadingLinearBinding binding_emptyLoadingContainer = LoadingLinearBinding.bind(emptyLoadingContainer);

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      ErrorFullBinding binding_errorContainer = ErrorFullBinding.bind(errorContainer);

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      ChooseBankLinearBinding binding_loadingContainer = ChooseBankLinearBinding.bind(loadingContainer);

      // rootLayout is the root itself; the cast sits after all nested binds, so errors in the
      // sub-layouts are raised before a wrong root type would be detected.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.stateContainer;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      return new SbpBinding((LinearLayout) rootView, brandIcon, binding_chooseBankContainer,
          closeButton, binding_emptyLoadingContainer, binding_errorContainer, headerLayout,
          binding_loadingContainer, rootLayout, stateContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
