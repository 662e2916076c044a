/*
 * Binds a LinearLayout-rooted layout to its root, a divContainer LinearLayout and a FrameLayout
 * stored as scrollView. rootLayout and root are the same object, both taken from the cast of the
 * view passed to bind. inflate builds the layout detached, adds it to parent when attachToParent
 * is true, and binds the new root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.evsanix.R;

/**
 * View binding for the {@code dk_select_fragment_layout} layout.
 */
public final class SelectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout divContainer;

  /**
   * Typed as FrameLayout, so the view with id scroll_view may be any FrameLayout subclass; a view
   * of another type fails with ClassCastException at the lookup.
   */
  @NonNull
  public final FrameLayout scrollView;

  private SelectFragmentBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout divContainer, @NonNull FrameLayout scrollView) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.divContainer = divContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dk_select_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if children are also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.divContainer;
      LinearLayout divContainer = ViewBindings.findChildViewById(rootView, id);
      if (divContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      FrameLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new SelectFragmentBinding((LinearLayout) rootView, rootLayout, divContainer,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
