/*
 * Wraps the launcher_icons layout, whose root must be a LinearLayout, in a holder with one typed
 * field per child id. The one-argument inflate delegates to the three-argument form with no
 * parent. The three-argument form inflates detached, optionally adds the root to the parent, then
 * calls bind. bind resolves the nine child ids in field order and returns an instance only when
 * all are present; otherwise it throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvivan.app.R;
import com.lanvivan.app.views.SelectableLauncherIconView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LauncherIconsBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the bound view at construction, so the root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableLauncherIconView icon1;

  /**
   * Typed as MaterialToolbar while the other iconN fields are SelectableLauncherIconView, so the
   * view under R.id.icon2 must be a MaterialToolbar for bind to succeed.
   */
  @NonNull
  public final MaterialToolbar icon2;

  @NonNull
  public final SelectableLauncherIconView icon3;

  @NonNull
  public final SelectableLauncherIconView icon4;

  @NonNull
  public final SelectableLauncherIconView icon5;

  @NonNull
  public final SelectableLauncherIconView icon6;

  @NonNull
  public final SelectableLauncherIconView icon7;

  @NonNull
  public final SelectableLauncherIconView icon8;

  /**
   * Typed as SelectableLauncherIconView; the view under R.id.toolbar must match this type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SelectableLauncherIconView toolbar;

  private LauncherIconsBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableLauncherIconView icon1, @NonNull MaterialToolbar icon2,
      @NonNull SelectableLauncherIconView icon3, @NonNull SelectableLauncherIconView icon4,
      @NonNull SelectableLauncherIconView icon5, @NonNull SelectableLauncherIconView icon6,
      @NonNull SelectableLauncherIconView icon7, @NonNull SelectableLauncherIconView icon8,
      @NonNull SelectableLauncherIconView toolbar) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are generated and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressLint("InflateParams") 
  public static LauncherIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, not the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.launcher_icons, parent, false);
    // Attaching needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherIconsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    missingId: {
      // Lookups run icon1 through icon8 and then toolbar; the first id that is absent stops the
      // block, and later ids are never searched.
      id = R.id.icon1;
      SelectableLauncherIconView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      // The generic lookup casts to MaterialToolbar on assignment, so a view of another type here
      // throws ClassCastException rather than being reported as missing.
      MaterialToolbar icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      SelectableLauncherIconView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      SelectableLauncherIconView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      SelectableLauncherIconView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon6;
      SelectableLauncherIconView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.icon7;
      SelectableLauncherIconView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.icon8;
      SelectableLauncherIconView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SelectableLauncherIconView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all children are found, so a missing child is
      // reported before a wrong root type would be.
      return new LauncherIconsBinding((LinearLayout) rootView, icon1, icon2, icon3, icon4, icon5,
          icon6, icon7, icon8, toolbar);
    }
    // id names the lookup that failed, for example R.id.icon5 when only icon5 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
