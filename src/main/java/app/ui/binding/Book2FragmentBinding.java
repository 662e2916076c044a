/*
 * Binds nineteen child views of a book header layout to public final fields of one object. These
 * include text labels, a cover pager inside a FrameLayout, an emotions counter view, a segmented
 * control with two buttons, a ComposeView and a WarningText. inflate pours the header layout into
 * a caller's parent and binds that parent, while bind alone works on any existing tree. Every
 * field is required: bind returns an instance only after all nineteen lookups succeed, and
 * otherwise throws a NullPointerException naming the first missing ID. Fields are filled once in
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvivan.app.book2.views.Book2HeaderEmotionsView;
import com.lanvivan.core.ui.compose.components.snippets.WarningText;
import com.lanvivan.core.ui.view.SegmentedControlButton;
import com.lanvivan.core.ui.view.SegmentedControlGroup;
import com.lanvivan.R;

public final class Book2FragmentBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or the view given to bind. Every bound field is a
   * descendant found beneath it.
   */
  @NonNull
  private final View rootView;

  /**
   * Holds the button with ID segmented_control_audio_button.
   */
  @NonNull
  public final SegmentedControlButton firstButton;

  /**
   * Holds the TextView with ID bookHeaderSynthesisIsAvailable.
   */
  @NonNull
  public final TextView ratingLabel;

  /**
   * Holds the TextView with ID bookHeaderTitle.
   */
  @NonNull
  public final TextView ratingValue;

  /**
   * Holds the LinearLayout with ID bookHeaderSeriesContainer.
   */
  @NonNull
  public final LinearLayout reviewsContainer;

  /**
   * Holds the TextView with ID bookHeaderSeriesName.
   */
  @NonNull
  public final TextView reviewsLabel;

  @NonNull
  public final Book2HeaderEmotionsView emotions;

  /**
   * Holds the TextView with ID bookHeaderAuthors, the first view checked in bind.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout pagerContainer;

  /**
   * Holds the TextView with ID book_header_library_owner_explanation.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * Holds the TextView with ID bookHeaderSeriesTitle.
   */
  @NonNull
  public final TextView commentsCount;

  /**
   * Holds the TextView with ID bookHeaderSyncedBookText.
   */
  @NonNull
  public final TextView likesCount;

  @NonNull
  public final WarningText warning;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final SegmentedControlGroup segmentedControl;

  /**
   * Holds the button with ID segmented_control_textbook_button.
   */
  @NonNull
  public final SegmentedControlButton secondButton;

  /**
   * Holds the LinearLayout with ID bookHeaderSynthesisContainer.
   */
  @NonNull
  public final LinearLayout statsContainer;

  /**
   * Holds the LinearLayout with ID bookHeaderInfoContainer.
   */
  @NonNull
  public final LinearLayout tabsContainer;

  /**
   * Parameters follow bind's lookup order, not the field declaration order, and bind passes
   * arguments in this same order. Many neighbouring parameters are TextViews, so reordering them
   * would still compile but store the wrong view in a field.
   */
  private Book2FragmentBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull FrameLayout pagerContainer, @NonNull ViewPager2 pager, @NonNull View divider,
      @NonNull Book2HeaderEmotionsView emotions, @NonNull LinearLayout tabsContainer,
      @NonNull TextView subtitle, @NonNull LinearLayout reviewsContainer,
      @NonNull TextView reviewsLabel, @NonNull TextView commentsCount,
      @NonNull TextView likesCount, @NonNull LinearLayout statsContainer,
      @NonNull TextView ratingLabel, @NonNull TextView ratingValue,
      @NonNull SegmentedControlGroup segmentedControl, @NonNull SegmentedControlButton firstButton,
      @NonNull SegmentedControlButton secondButton, @NonNull ComposeView composeView,
      @NonNull WarningText warning) {
    this.rootView = rootView;
    this.title = title;
    this.pagerContainer = pagerContainer;
    this.pager = pager;
    this.divider = divider;
    this.emotions = emotions;
    this.tabsContainer = tabsContainer;
    this.subtitle = subtitle;
    this.reviewsContainer = reviewsContainer;
    this.reviewsLabel = reviewsLabel;
    this.commentsCount = commentsCount;
    this.likesCount = likesCount;
    this.statsContainer = statsContainer;
    this.ratingLabel = ratingLabel;
    this.ratingValue = ratingValue;
    this.segmentedControl = segmentedControl;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.composeView = composeView;
    this.warning = warning;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Book2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This overload has no attach flag, so the layout is always added into parent and parent must
    // exist.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated children to parent and
    // returns parent. The result is therefore ignored, and parent is bound as the root.
    inflater.inflate(R.layout.view_book2_header, parent);
    return bind(parent);
  }

  @NonNull
  public static Book2FragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last assigned value survives the break
    // and identifies the failed lookup.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several IDs are missing, only the first one in this
      // order is reported.
      id = R.id.bookHeaderAuthors;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.bookHeaderCoverContainer;
      FrameLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.bookHeaderCoverViewPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.bookHeaderDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.bookHeaderEmotionCounters;
      Book2HeaderEmotionsView emotions = ViewBindings.findChildViewById(rootView, id);
      if (emotions == null) {
        break missingId;
      }

      id = R.id.bookHeaderInfoContainer;
      LinearLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.book_header_library_owner_explanation;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.bookHeaderSeriesContainer;
      LinearLayout reviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsContainer == null) {
        break missingId;
      }

      id = R.id.bookHeaderSeriesName;
      TextView reviewsLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewsLabel == null) {
        break missingId;
      }

      id = R.id.bookHeaderSeriesTitle;
      TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.bookHeaderSyncedBookText;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.bookHeaderSynthesisContainer;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.bookHeaderSynthesisIsAvailable;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.bookHeaderTitle;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControlGroup segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.segmented_control_audio_button;
      SegmentedControlButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.segmented_control_textbook_button;
      SegmentedControlButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.version_switcher_compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.warningText;
      WarningText warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      return new Book2FragmentBinding(rootView, title, pagerContainer, pager, divider,
          emotions, tabsContainer, subtitle, reviewsContainer, reviewsLabel, commentsCount,
          likesCount, statsContainer, ratingLabel, ratingValue, segmentedControl, firstButton,
          secondButton, composeView, warning);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a missing
    // warningText yields a message ending in id/warningText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
