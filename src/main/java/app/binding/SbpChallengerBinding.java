/*
 * Inflates and binds a challenge screen with a ConstraintLayout root, exposing its close button,
 * header, texts and a ChallengerInputView as typed fields. inflate creates the views from the
 * layout resource without attaching, optionally adds them to the parent, and passes the inflated
 * root to bind. bind resolves the six children in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find; otherwise every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;
import com.yandex.payment.sdk.ui.view.ChallengerInputView;

public final class SbpChallengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final ChallengerInputView inputView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private SbpChallengerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView descriptionTextView, @NonNull FrameLayout headerLayout,
      @NonNull ChallengerInputView inputView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descriptionTextView = descriptionTextView;
    this.headerLayout = headerLayout;
    this.inputView = inputView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbpChallengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.paymentsdk_fragment_sbp_challenger, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws a
    // NullPointerException before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbpChallengerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.inputView;
      // The generic lookup casts the found view to ChallengerInputView, so a different view class
      // under inputView throws ClassCastException at this line.
      ChallengerInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This layout has no separate rootLayout field; the root is cast to ConstraintLayout only
      // here, after all six lookups succeed, so a wrong root type fails with ClassCastException
      // only when every child is present.
      return new SbpChallengerBinding((ConstraintLayout) rootView, closeButton, descriptionTextView,
          headerLayout, inputView, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
