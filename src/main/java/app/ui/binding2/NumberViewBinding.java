/*
 * Binds a single number cell: a ConstraintLayout root holding a cursor view and a TextView for the
 * number. inflate builds the layout detached, optionally adds it to parent, and then passes the
 * layout's own root to bind. bind looks up both children by id and casts the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.evsanix.R;

public final class NumberViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cursor;

  @NonNull
  public final TextView numberView;

  private NumberViewBinding(@NonNull ConstraintLayout rootView, @NonNull View cursor,
      @NonNull TextView numberView) {
    this.rootView = rootView;
    this.cursor = cursor;
    this.numberView = numberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true with a null parent, addView throws NullPointerException. With false,
   * parent only supplies layout parameters during inflation.
   */
  @NonNull
  public static NumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentsdk_number_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberViewBinding bind(@NonNull View rootView) {
    int id;
    // The cursor is looked up before the number view, so if both are absent the error names the
    // cursor id.
    missingId: {
      id = R.id.paymentsdk_number_view_cursor;
      View cursor = ViewBindings.findChildViewById(rootView, id);
      if (cursor == null) {
        break missingId;
      }

      id = R.id.paymentsdk_number_view_number;
      TextView numberView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      // The root cast comes only after both children are found, so a root of the wrong class fails
      // with ClassCastException rather than the missing-view message.
      return new NumberViewBinding((ConstraintLayout) rootView, cursor, numberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
