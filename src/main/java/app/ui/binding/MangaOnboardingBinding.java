/*
 * Holds typed references into the manga_onboarding layout: a compose host, two floating action
 * buttons, a purchase button, an onboarding view, an overlay and two inner frames. The
 * one-argument inflate delegates to the three-argument form. That form inflates detached, attaches
 * on request and then binds. bind looks children up in an order that differs from the field order
 * and throws a NullPointerException naming the first id it cannot resolve. The root must be a
 * FrameLayout, and that same object is exposed twice.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.lanvivan.app.R;
import com.lanvivan.app.views.MangaOnboardingView;
import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MangaOnboardingBinding implements ViewBinding {
  @NonNull
  public final BuyPlusButton button;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final MangaOnboardingView onboarding;

  @NonNull
  public final FloatingActionButton settings;

  @NonNull
  public final FloatingActionButton share;

  @NonNull
  public final RelativeLayout overlay;

  /**
   * Is the root view itself, the same object as rootView and as getRoot's result, not a child
   * found by id.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Backs getRoot; bind fills it with the same FrameLayout it stores in rootLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  private MangaOnboardingBinding(@NonNull FrameLayout rootView, @NonNull BuyPlusButton button,
      @NonNull ComposeView composeView, @NonNull FrameLayout layout,
      @NonNull MangaOnboardingView onboarding, @NonNull FloatingActionButton settings,
      @NonNull FloatingActionButton share, @NonNull RelativeLayout overlay,
      @NonNull FrameLayout rootLayout, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.composeView = composeView;
    this.layout = layout;
    this.onboarding = onboarding;
    this.settings = settings;
    this.share = share;
    this.overlay = overlay;
    this.rootLayout = rootLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MangaOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add the returned root somewhere before
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressLint("InflateParams") 
  public static MangaOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is added below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.manga_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MangaOnboardingBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    missingId: {
      // Lookup order is composeView, settings, button, share, onboarding, overlay, layout,
      // container. With several children missing, the first of these in that order is the one
      // reported.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.settings;
      FloatingActionButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.button;
      // An id match of the wrong class throws ClassCastException at this assignment, because the
      // lookup's generic return type is cast here.
      BuyPlusButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.share;
      FloatingActionButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.onboarding;
      MangaOnboardingView onboarding = ViewBindings.findChildViewById(rootView, id);
      if (onboarding == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The FrameLayout cast on the root happens only after seven child lookups succeed, so a
      // missing child is reported before a wrong root type.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the value behind getRoot and once as the public
      // rootLayout field.
      return new MangaOnboardingBinding(rootLayout, button, composeView, layout,
          onboarding, settings, share, overlay, rootLayout, container);
    }
    // Uses the id of the last attempted lookup, for example R.id.container when only that frame is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
