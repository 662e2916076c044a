/*
 * Binds a ConstraintLayout-rooted layout to two LinearLayout children, divContainer and
 * fullscreenView. It exposes the root twice, through getRoot and through the public rootView
 * field, and both are the same object. inflate creates the layout unattached, adds it to parent
 * only when asked, and binds its root. bind looks up the two children in order and throws, naming
 * the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.evsanix.R;

/**
 * View binding for the {@code paymentsdk_evsanix_fragment_sbp} layout.
 */
public final class SbpFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout divContainer;

  @NonNull
  public final LinearLayout fullscreenView;

  /**
   * Same object as root; both come from the single cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private SbpFragmentBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout divContainer,
      @NonNull LinearLayout fullscreenView, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.divContainer = divContainer;
    this.fullscreenView = fullscreenView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SbpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentsdk_evsanix_fragment_sbp, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbpFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divContainer;
      LinearLayout divContainer = ViewBindings.findChildViewById(rootView, id);
      if (divContainer == null) {
        break missingId;
      }

      id = R.id.fullscreenView;
      LinearLayout fullscreenView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenView == null) {
        break missingId;
      }

      // The cast is done once and reused for both constructor arguments. It happens after the
      // child lookups, so a missing child is reported before a root that is not a ConstraintLayout
      // would fail.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;
      return new SbpFragmentBinding(rootView1, divContainer, fullscreenView,
          rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
