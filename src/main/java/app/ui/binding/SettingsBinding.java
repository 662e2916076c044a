/*
 * Binds the settings screen: a LinearLayout root holding a toolbar, two switches, two
 * PlusMinusButtonView steppers and a series of text, image and row views. inflate builds the tree
 * from R.layout.settings, with or without a parent, and passes its root to bind. bind looks up
 * twenty-eight children one by one in a fixed order and stops at the first that is missing, so the
 * order of the checks decides which id the exception reports. When every child is found, the root
 * is cast to LinearLayout and all references are stored in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.R;
import com.lanvivan.app.views.PlusMinusButtonView;
import com.google.android.material.appbar.MaterialToolbar;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.notificationSwitch; it is the first view bind checks, so its absence is
   * reported before any other.
   */
  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final PlusMinusButtonView stepperView;

  @NonNull
  public final TextView minLabelView;

  @NonNull
  public final TextView maxLabelView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView hintView;

  /**
   * The six numbered row layouts are bound from ids of the same names and checked from first to
   * sixth.
   */
  @NonNull
  public final LinearLayout firstRowLayout;

  @NonNull
  public final LinearLayout secondRowLayout;

  @NonNull
  public final LinearLayout thirdRowLayout;

  @NonNull
  public final LinearLayout fourthRowLayout;

  @NonNull
  public final LinearLayout fifthRowLayout;

  @NonNull
  public final LinearLayout sixthRowLayout;

  @NonNull
  public final TextView footerTitleView;

  @NonNull
  public final TextView footerValueView;

  /**
   * A second stepper of the same type as stepperView, bound from its own id
   * R.id.footerStepperView.
   */
  @NonNull
  public final PlusMinusButtonView footerStepperView;

  @NonNull
  public final TextView footerLabelView;

  @NonNull
  public final TextView footerHintView;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final ImageView badgeIconView;

  /**
   * badgeIconView, badgeRowLayout and badgeLabelView are checked as a run right after
   * secondSwitch.
   */
  @NonNull
  public final LinearLayout badgeRowLayout;

  @NonNull
  public final TextView badgeLabelView;

  @NonNull
  public final TextView summaryView;

  /**
   * Checked last in bind, so a layout missing several views reports the toolbar only if every
   * other view is present.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; instances come only from bind, after every reference has been found non-null.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat notificationSwitch,
      @NonNull TextView titleView, @NonNull TextView descriptionView, @NonNull TextView valueView,
      @NonNull PlusMinusButtonView stepperView, @NonNull TextView minLabelView,
      @NonNull TextView maxLabelView, @NonNull ImageView iconView, @NonNull LinearLayout rowLayout,
      @NonNull TextView captionView, @NonNull TextView hintView,
      @NonNull LinearLayout firstRowLayout, @NonNull LinearLayout secondRowLayout,
      @NonNull LinearLayout thirdRowLayout, @NonNull LinearLayout fourthRowLayout,
      @NonNull LinearLayout fifthRowLayout, @NonNull LinearLayout sixthRowLayout,
      @NonNull TextView footerTitleView, @NonNull TextView footerValueView,
      @NonNull PlusMinusButtonView footerStepperView, @NonNull TextView footerLabelView,
      @NonNull TextView footerHintView, @NonNull SwitchCompat secondSwitch,
      @NonNull ImageView badgeIconView, @NonNull LinearLayout badgeRowLayout,
      @NonNull TextView badgeLabelView, @NonNull TextView summaryView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.notificationSwitch = notificationSwitch;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.valueView = valueView;
    this.stepperView = stepperView;
    this.minLabelView = minLabelView;
    this.maxLabelView = maxLabelView;
    this.iconView = iconView;
    this.rowLayout = rowLayout;
    this.captionView = captionView;
    this.hintView = hintView;
    this.firstRowLayout = firstRowLayout;
    this.secondRowLayout = secondRowLayout;
    this.thirdRowLayout = thirdRowLayout;
    this.fourthRowLayout = fourthRowLayout;
    this.fifthRowLayout = fifthRowLayout;
    this.sixthRowLayout = sixthRowLayout;
    this.footerTitleView = footerTitleView;
    this.footerValueView = footerValueView;
    this.footerStepperView = footerStepperView;
    this.footerLabelView = footerLabelView;
    this.footerHintView = footerHintView;
    this.secondSwitch = secondSwitch;
    this.badgeIconView = badgeIconView;
    this.badgeRowLayout = badgeRowLayout;
    this.badgeLabelView = badgeLabelView;
    this.summaryView = summaryView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same LinearLayout that bind received, already cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is never attached.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes parent.addView throw a NullPointerException, so
    // attaching requires a parent.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.notificationSwitch;
      // ViewBindings.findChildViewById is generic, so the view found is cast to the declared type
      // at assignment; a view of another class with this id throws ClassCastException.
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.settingsTitleView;
      // Only R.id.settingsTitleView is searched; the field name titleView differs from the id.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.stepperView;
      // PlusMinusButtonView is a custom view, so this lookup works only if the layout declares
      // that class at R.id.stepperView.
      PlusMinusButtonView stepperView = ViewBindings.findChildViewById(rootView, id);
      if (stepperView == null) {
        break missingId;
      }

      id = R.id.minLabelView;
      TextView minLabelView = ViewBindings.findChildViewById(rootView, id);
      if (minLabelView == null) {
        break missingId;
      }

      id = R.id.maxLabelView;
      TextView maxLabelView = ViewBindings.findChildViewById(rootView, id);
      if (maxLabelView == null) {
        break missingId;
      }

      // Searches R.id.settingsIconView; the field name iconView differs from the id.
      id = R.id.settingsIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // rowLayout is separate from the six numbered rows and is looked up before them.
      id = R.id.rowLayout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.captionView;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // Rows are checked first to sixth; with the third row absent, the message names
      // thirdRowLayout even if later rows are also missing.
      id = R.id.firstRowLayout;
      LinearLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRowLayout == null) {
        break missingId;
      }

      id = R.id.secondRowLayout;
      LinearLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLayout == null) {
        break missingId;
      }

      id = R.id.thirdRowLayout;
      LinearLayout thirdRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowLayout == null) {
        break missingId;
      }

      id = R.id.fourthRowLayout;
      LinearLayout fourthRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowLayout == null) {
        break missingId;
      }

      id = R.id.fifthRowLayout;
      LinearLayout fifthRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthRowLayout == null) {
        break missingId;
      }

      id = R.id.sixthRowLayout;
      LinearLayout sixthRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthRowLayout == null) {
        break missingId;
      }

      // The footer group is checked as title, value, stepper, label and hint, in that order, after
      // the rows.
      id = R.id.footerTitleView;
      TextView footerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (footerTitleView == null) {
        break missingId;
      }

      id = R.id.footerValueView;
      TextView footerValueView = ViewBindings.findChildViewById(rootView, id);
      if (footerValueView == null) {
        break missingId;
      }

      id = R.id.footerStepperView;
      PlusMinusButtonView footerStepperView = ViewBindings.findChildViewById(rootView, id);
      if (footerStepperView == null) {
        break missingId;
      }

      id = R.id.footerLabelView;
      TextView footerLabelView = ViewBindings.findChildViewById(rootView, id);
      if (footerLabelView == null) {
        break missingId;
      }

      id = R.id.footerHintView;
      TextView footerHintView = ViewBindings.findChildViewById(rootView, id);
      if (footerHintView == null) {
        break missingId;
      }

      // The second switch is looked up only after the whole footer group is found.
      id = R.id.secondSwitch;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.badgeIconView;
      ImageView badgeIconView = ViewBindings.findChildViewById(rootView, id);
      if (badgeIconView == null) {
        break missingId;
      }

      id = R.id.badgeRowLayout;
      LinearLayout badgeRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeRowLayout == null) {
        break missingId;
      }

      id = R.id.badgeLabelView;
      TextView badgeLabelView = ViewBindings.findChildViewById(rootView, id);
      if (badgeLabelView == null) {
        break missingId;
      }

      id = R.id.summaryView;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      // Shares R.id.toolbar with ToolbarProgressBinding; each binding searches only under its own
      // root.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; swapping two arguments of the
      // same type, such as two TextViews, would compile but bind the wrong views.
      return new SettingsBinding((LinearLayout) rootView, notificationSwitch, titleView,
          descriptionView, valueView, stepperView, minLabelView, maxLabelView, iconView, rowLayout,
          captionView, hintView, firstRowLayout, secondRowLayout, thirdRowLayout, fourthRowLayout,
          fifthRowLayout, sixthRowLayout, footerTitleView, footerValueView, footerStepperView,
          footerLabelView, footerHintView, secondSwitch, badgeIconView, badgeRowLayout,
          badgeLabelView, summaryView, toolbar);
    }
    // Example: if every view but summaryView exists, id stays at R.id.summaryView, the toolbar is
    // never checked, and the message ends with id/summaryView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
