/*
 * Inflates and binds a selection screen in a LinearLayout root, exposing a header, titles, a
 * personal-info view, a progress-result view, a RecyclerView and a NestedScrollView as typed
 * fields. inflate loads the layout without attaching, optionally adds it to the parent, and passes
 * the inflated root to bind. bind casts the root first and then finds seven children in a fixed
 * order, throwing a NullPointerException that names the first missing ID. After a successful bind
 * every field is non-null and rootLayout is the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;
import com.yandex.payment.sdk.ui.view.HeaderView;
import com.yandex.payment.sdk.ui.view.PersonalInfoView;
import com.yandex.payment.sdk.ui.view.ProgressResultView;

public final class SelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, which is otherwise reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView paymethodTitle;

  @NonNull
  public final TextView personalInfoTitle;

  @NonNull
  public final PersonalInfoView personalInfoView;

  @NonNull
  public final ProgressResultView progressResultView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  private SelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull HeaderView headerView, @NonNull TextView paymethodTitle,
      @NonNull TextView personalInfoTitle, @NonNull PersonalInfoView personalInfoView,
      @NonNull ProgressResultView progressResultView, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.paymethodTitle = paymethodTitle;
    this.personalInfoTitle = personalInfoTitle;
    this.personalInfoView = personalInfoView;
    this.progressResultView = progressResultView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view itself rather than the parent,
    // which keeps what bind receives a LinearLayout root.
    View root = inflater.inflate(R.layout.paymentsdk_fragment_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike most bindings here this cast comes first, so a root of the wrong type throws
      // ClassCastException before any child ID is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.header_view;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.paymethod_title;
      TextView paymethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymethodTitle == null) {
        break missingId;
      }

      id = R.id.personal_info_title;
      TextView personalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoTitle == null) {
        break missingId;
      }

      id = R.id.personal_info_view;
      // Several results here are custom view classes; each assignment casts, so a different class
      // under the ID throws ClassCastException rather than the missing-view exception.
      PersonalInfoView personalInfoView = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoView == null) {
        break missingId;
      }

      id = R.id.progress_result_view;
      ProgressResultView progressResultView = ViewBindings.findChildViewById(rootView, id);
      if (progressResultView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new SelectBinding((LinearLayout) rootView, rootLayout, headerView, paymethodTitle,
          personalInfoTitle, personalInfoView, progressResultView, recyclerView, scrollView);
    }
    // For example, if header_view through personal_info_view are present but progress_result_view
    // is not, id holds R.id.progress_result_view here and the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
