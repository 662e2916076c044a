/*
 * Binds the chapter layout: a LinearLayout root holding a chapter title and a chapter progress
 * text. inflate creates the tree, optionally attaches it, and passes it to bind, which resolves
 * both ids and throws naming the first one absent.
 */
package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.reader.book.R;

/**
 * View binding for the view_contents_chapter layout.
 */
public final class ContentsChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView chapterProgress;

  @NonNull
  public final TextView chapterTitle;

  private ContentsChapterBinding(@NonNull LinearLayout rootView, @NonNull TextView chapterProgress,
      @NonNull TextView chapterTitle) {
    this.root = rootView;
    this.chapterProgress = chapterProgress;
    this.chapterTitle = chapterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentsChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only lends layout params, and addView does
    // the attach when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_contents_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentsChapterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // The progress id is checked before the title id, so if both are missing the message names
    // chapter_progress.
    missingId: {
      id = R.id.chapter_progress;
      TextView chapterProgress = ViewBindings.findChildViewById(rootView, id);
      if (chapterProgress == null) {
        break missingId;
      }

      id = R.id.chapter_title;
      TextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      // Both children are confirmed non-null here; only the root cast can still fail, with
      // ClassCastException if it is not a LinearLayout.
      return new ContentsChapterBinding((LinearLayout) rootView, chapterProgress, chapterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
