/*
 * Binds three TextViews that a layout resource adds directly into a caller's parent. inflate
 * attaches the inflated views and then binds parent, which becomes the root. bind returns the
 * binding only when all three ids are found. Otherwise it throws NullPointerException naming the
 * first id it could not find.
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

public final class TripleTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstView;

  @NonNull
  public final TextView secondView;

  @NonNull
  public final TextView thirdView;

  private TripleTextBinding(@NonNull View rootView, @NonNull TextView firstView,
      @NonNull TextView secondView, @NonNull TextView thirdView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since parent is the view that gets bound and
    // returned as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the views immediately, so bind can search parent
    // for them.
    inflater.inflate(R.layout.view_book2_emotion_counter, parent);
    return bind(parent);
  }

  @NonNull
  public static TripleTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups go emotionCounter, emotionImage, emotionName. For example, if only emotionImage is
    // absent, id is left there and the message names emotionImage.
    missingId: {
      id = R.id.emotionCounter;
      TextView firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.emotionImage;
      TextView secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.emotionName;
      TextView thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // The root is stored uncast, so no ClassCastException can arise here.
      return new TripleTextBinding(rootView, firstView, secondView, thirdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
