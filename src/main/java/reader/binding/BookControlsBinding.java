/*
 * Binds the reader controls layout: chapter name, history back and forward, page and percentage
 * progress, a slider, buttons for contents, quotes, night mode and settings, a player button and a
 * Compose host. inflate produces the tree and bind looks up twelve child ids in a fixed order,
 * stopping at the first absent one and throwing with its name. The root is exposed twice, as the
 * private root behind getRoot and as the public container field, and both are the same
 * ConstraintLayout. Every reference is fixed once the binding exists.
 */
package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.view.SyncContentButton;
import com.lanvivan.reader.book.R;
import com.google.android.material.slider.Slider;

/**
 * View binding for the view_book_controls layout.
 */
public final class BookControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ComposeView buttonStartSynthesis;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final ImageButton contents;

  @NonNull
  public final TextView historyBack;

  @NonNull
  public final TextView historyForward;

  @NonNull
  public final ImageButton nightMode;

  @NonNull
  public final SyncContentButton openPlayerButton;

  @NonNull
  public final TextView progressPages;

  @NonNull
  public final TextView progressPercentage;

  @NonNull
  public final Slider progressSlider;

  @NonNull
  public final ImageButton quotes;

  /**
   * Not looked up by id: bind assigns the root view itself, so this aliases root and no
   * missing-view check applies to it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton readerSettings;

  private BookControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView buttonStartSynthesis, @NonNull TextView chapterName,
      @NonNull ImageButton contents, @NonNull TextView historyBack,
      @NonNull TextView historyForward, @NonNull ImageButton nightMode,
      @NonNull SyncContentButton openPlayerButton, @NonNull TextView progressPages,
      @NonNull TextView progressPercentage, @NonNull Slider progressSlider,
      @NonNull ImageButton quotes, @NonNull ConstraintLayout container,
      @NonNull ImageButton readerSettings) {
    this.root = rootView;
    this.buttonStartSynthesis = buttonStartSynthesis;
    this.chapterName = chapterName;
    this.contents = contents;
    this.historyBack = historyBack;
    this.historyForward = historyForward;
    this.nightMode = nightMode;
    this.openPlayerButton = openPlayerButton;
    this.progressPages = progressPages;
    this.progressPercentage = progressPercentage;
    this.progressSlider = progressSlider;
    this.quotes = quotes;
    this.container = container;
    this.readerSettings = readerSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only when attachToParent is true; a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_book_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookControlsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // A failed lookup jumps past the return straight to the throw below; the id variable is what
    // carries the failing id across that jump.
    missingId: {
      // R.id holds ids from every layout in the module, so an id that compiles can still be absent
      // from this layout; that case ends in the throw below.
      id = R.id.buttonStartSynthesis;
      ComposeView buttonStartSynthesis = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartSynthesis == null) {
        break missingId;
      }

      id = R.id.chapter_name;
      TextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.contents;
      ImageButton contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.history_back;
      TextView historyBack = ViewBindings.findChildViewById(rootView, id);
      if (historyBack == null) {
        break missingId;
      }

      id = R.id.history_forward;
      TextView historyForward = ViewBindings.findChildViewById(rootView, id);
      if (historyForward == null) {
        break missingId;
      }

      id = R.id.night_mode;
      ImageButton nightMode = ViewBindings.findChildViewById(rootView, id);
      if (nightMode == null) {
        break missingId;
      }

      id = R.id.openPlayerButton;
      SyncContentButton openPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (openPlayerButton == null) {
        break missingId;
      }

      id = R.id.progress_pages;
      TextView progressPages = ViewBindings.findChildViewById(rootView, id);
      if (progressPages == null) {
        break missingId;
      }

      id = R.id.progress_percentage;
      TextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentage == null) {
        break missingId;
      }

      id = R.id.progressSlider;
      Slider progressSlider = ViewBindings.findChildViewById(rootView, id);
      if (progressSlider == null) {
        break missingId;
      }

      id = R.id.quotes;
      ImageButton quotes = ViewBindings.findChildViewById(rootView, id);
      if (quotes == null) {
        break missingId;
      }

      // Done here, between the quotes and reader_settings lookups, but it looks nothing up; it
      // throws ClassCastException if the root is not a ConstraintLayout before readerSettings is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.reader_settings;
      ImageButton readerSettings = ViewBindings.findChildViewById(rootView, id);
      if (readerSettings == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as container, so both fields point at
      // one view.
      return new BookControlsBinding((ConstraintLayout) rootView, buttonStartSynthesis,
          chapterName, contents, historyBack, historyForward, nightMode, openPlayerButton,
          progressPages, progressPercentage, progressSlider, quotes, container, readerSettings);
    }
    // For example, if only reader_settings is absent, the eleven earlier lookups succeed, id is
    // left at reader_settings, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
