/*
 * Binds a LinearLayout-rooted layout with two required custom views: an emotion counters view and
 * a top-progress view. inflate creates the tree and calls bind, which finds both by id. If either
 * is absent, bind throws NullPointerException naming that id's resource. Otherwise it returns a
 * binding that exposes both views and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.book2.views.Book2EmotionCountersView;
import com.lanvivan.app.book2.views.Book2EmotionTopProgressView;
import com.lanvivan.R;

public final class EmotionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Book2EmotionCountersView countersView;

  @NonNull
  public final Book2EmotionTopProgressView topProgressView;

  private EmotionsBinding(@NonNull LinearLayout rootView,
      @NonNull Book2EmotionCountersView countersView,
      @NonNull Book2EmotionTopProgressView topProgressView) {
    this.rootView = rootView;
    this.countersView = countersView;
    this.topProgressView = topProgressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens just below and only on
    // request.
    View root = inflater.inflate(R.layout.view_book2_emotions_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If only bookEmotionProgress is absent, the first lookup succeeds and the second breaks with
    // id left at bookEmotionProgress, so the message names it.
    missingId: {
      id = R.id.bookEmotionCounters;
      Book2EmotionCountersView countersView = ViewBindings.findChildViewById(rootView, id);
      if (countersView == null) {
        break missingId;
      }

      id = R.id.bookEmotionProgress;
      Book2EmotionTopProgressView topProgressView = ViewBindings.findChildViewById(rootView, id);
      if (topProgressView == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a missing child is reported before a wrong root
      // type.
      return new EmotionsBinding((LinearLayout) rootView, countersView, topProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
