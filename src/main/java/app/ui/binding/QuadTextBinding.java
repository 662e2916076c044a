/*
 * Binds four TextViews that a layout resource adds directly into a parent supplied by the caller.
 * Unlike the bindings with a three-argument inflate, this inflate attaches the inflated views to
 * parent at once and then binds parent itself. getRoot() therefore returns that parent rather than
 * a view created from the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class QuadTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstView;

  @NonNull
  public final TextView fourthView;

  @NonNull
  public final TextView secondView;

  @NonNull
  public final TextView thirdView;

  private QuadTextBinding(@NonNull View rootView, @NonNull TextView firstView,
      @NonNull TextView fourthView, @NonNull TextView secondView, @NonNull TextView thirdView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.fourthView = fourthView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuadTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it becomes the root; a null one fails here with the message
    // parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the new views to it. Its return
    // value is not kept because bind searches parent directly.
    inflater.inflate(R.layout.view_book2_episodes_item, parent);
    return bind(parent);
  }

  @NonNull
  public static QuadTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // For example, if episodeNumber and episodeProgress are found but episodeReleaseDate is not,
    // id stays at episodeReleaseDate and episodeTitle is never searched.
    missingId: {
      id = R.id.episodeNumber;
      TextView firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.episodeProgress;
      TextView fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = R.id.episodeReleaseDate;
      TextView secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.episodeTitle;
      TextView thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // The root is not cast, so the stored root stays a plain View and any parent type is
      // accepted.
      return new QuadTextBinding(rootView, firstView, fourthView, secondView, thirdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
