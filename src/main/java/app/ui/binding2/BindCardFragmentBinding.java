/*
 * Binds a layout whose root is a ConstraintLayout to typed fields for a block view, a content
 * frame and a progress container. inflate creates the layout without attaching it, adds it to the
 * parent itself when asked, and passes the new root to bind. bind finds the three children in
 * order and throws, naming the first missing id. A root of a different type fails at the cast with
 * ClassCastException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.evsanix.R;

/**
 * View binding for the {@code paymentsdk_dk_bind_card_fragment} layout.
 */
public final class BindCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View blockView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final LinearLayout progressBar;

  private BindCardFragmentBinding(@NonNull ConstraintLayout root, @NonNull View blockView,
      @NonNull FrameLayout contentView, @NonNull LinearLayout progressBar) {
    this.root = root;
    this.blockView = blockView;
    this.contentView = contentView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, so
    // parent only supplies layout params here; when attachToParent is true parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.paymentsdk_dk_bind_card_fragment, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindCardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the single throw below, with id still set
    // to the view that was missing.
    missingId: {
      id = R.id.blockView;
      View blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast comes only after all children are found, so a missing child is reported before a
      // wrong root type would be.
      return new BindCardFragmentBinding((ConstraintLayout) rootView, blockView, contentView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
