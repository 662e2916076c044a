/*
 * Binds a layout whose root is a LinearLayout, with no child lookups. bind casts the root and
 * stores it twice, as root and as rootLayout, so both fields refer to the same view. inflate
 * creates the root unattached and adds it to parent only when asked.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.payment.sdk.evsanix.R;

/**
 * View binding for the {@code paymentsdk_dk_challenger_fragment} layout.
 */
public final class ChallengerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootLayout;

  private ChallengerFragmentBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChallengerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentsdk_dk_challenger_fragment, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengerFragmentBinding bind(@NonNull View rootView) {
    // There are no children to look up, so the only failures are a null rootView here and a
    // ClassCastException below if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChallengerFragmentBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
