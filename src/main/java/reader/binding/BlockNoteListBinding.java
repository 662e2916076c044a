/*
 * Wraps the block note list layout and keeps typed references to its loader view, message image
 * and text, progress bar and recycler view. inflate builds the view tree and passes it to bind.
 * bind finds each child by id in a fixed order and either returns a binding whose references are
 * all non-null or throws, naming the first id it could not find. The references are set once in
 * the constructor and never change.
 */
package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.view.loader.LoaderView;
import com.lanvivan.reader.book.R;

/**
 * View binding for the fragment_blocknote_list layout.
 */
public final class BlockNoteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private BlockNoteListBinding(@NonNull ConstraintLayout rootView, @NonNull LoaderView loaderView,
      @NonNull ImageView messageImage, @NonNull TextView messageText,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.loaderView = loaderView;
    this.messageImage = messageImage;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BlockNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout params; attaching is a
    // separate addView step. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_blocknote_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockNoteListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that came back
    // null, and the code after the block turns that id into a name.
    missingId: {
      id = R.id.loader_view;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.message_image;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException instead of the missing-view error when the root is not
      // a ConstraintLayout, as when bind gets a view from another layout.
      return new BlockNoteListBinding((ConstraintLayout) rootView, loaderView, messageImage,
          messageText, progressBar, recyclerView);
    }
    // Reached only through a break; getResourceName gives the package:id/entry form, so a missing
    // message text yields a message ending in id/message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
