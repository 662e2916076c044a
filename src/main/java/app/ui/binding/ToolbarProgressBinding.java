/*
 * Binds a screen with a toolbar over a content area made of a progress bar, title, subtitle, icon
 * and footer text, all under a LinearLayout root. inflate creates the tree from
 * R.layout.toolbar_progress with an optional parent and passes the root to bind. bind checks seven
 * children in order, content layout first and toolbar last, and throws a NullPointerException
 * naming the first one missing. The root is cast to LinearLayout only after all seven are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by R.id.contentLayout under the root, unlike ItemIconLabelBinding, where
   * contentLayout is the root itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView iconView,
      @NonNull TextView footerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.footerView = footerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the view is only created and bound, never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since parent.addView is then called on it.
    View root = inflater.inflate(R.layout.toolbar_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The content views use content-prefixed ids, such as R.id.contentProgressBar for
      // progressBar, so the field names do not match the ids.
      id = R.id.contentProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.contentTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.contentSubtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.contentIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The same id as the toolbar in SettingsBinding; the lookup searches only under this
      // binding's root.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarProgressBinding((LinearLayout) rootView, contentLayout, progressBar,
          titleView, subtitleView, iconView, footerView, toolbar);
    }
    // Example: with the content layout, progress bar and title present but no subtitle, id stays
    // at R.id.contentSubtitleView, and the icon, footer and toolbar are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
