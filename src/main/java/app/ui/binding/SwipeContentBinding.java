/*
 * Binds two app-specific swipe panels, a mini player and a mini reader, from a layout that is
 * inflated straight into a caller's parent. inflate attaches the layout and then binds the parent,
 * so the parent becomes the root. bind finds both panels by id and reports the first missing one
 * through a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.R;
import com.lanvivan.app.audio2.ui.minipanel.MiniPlayerSwipeContent;
import com.lanvivan.app.audio2.ui.minipanel.MiniReaderSwipeContent;

public final class SwipeContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MiniPlayerSwipeContent playerContent;

  @NonNull
  public final MiniReaderSwipeContent readerContent;

  private SwipeContentBinding(@NonNull View rootView, @NonNull MiniPlayerSwipeContent playerContent,
      @NonNull MiniReaderSwipeContent readerContent) {
    this.rootView = rootView;
    this.playerContent = playerContent;
    this.readerContent = readerContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.swipe_content, parent);
    return bind(parent);
  }

  @NonNull
  public static SwipeContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.playerContent;
      // The lookup result is cast to MiniPlayerSwipeContent at assignment, so a view of another
      // class at this id throws ClassCastException.
      MiniPlayerSwipeContent playerContent = ViewBindings.findChildViewById(rootView, id);
      if (playerContent == null) {
        break missingId;
      }

      id = R.id.readerContent;
      MiniReaderSwipeContent readerContent = ViewBindings.findChildViewById(rootView, id);
      if (readerContent == null) {
        break missingId;
      }

      // Example: a parent holding the player panel but no reader panel reaches the throw with id
      // at R.id.readerContent.
      return new SwipeContentBinding(rootView, playerContent, readerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
