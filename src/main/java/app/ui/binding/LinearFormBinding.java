/*
 * Binds the linear_form layout: a LinearLayout root holding an action button, four row containers,
 * four value texts and four nested option sections. Each section is bound by its own binding
 * class, so this holder exposes nested bindings rather than raw views for those parts. inflate
 * creates the layout detached and, if asked, adds it to parent. bind then looks up the children in
 * a fixed order, binds each section as soon as its view is found, and throws on the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

public final class LinearFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  /**
   * The four section fields hold nested binding objects built from the section views, not the
   * views themselves; reach a section's own root through that binding's getRoot.
   */
  @NonNull
  public final RadioGroupBinding firstSection;

  @NonNull
  public final TwoOptionRadioBinding secondSection;

  @NonNull
  public final FontOptionsBinding thirdSection;

  @NonNull
  public final ThemeOptionsBinding fourthSection;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final TextView fourthValue;

  private LinearFormBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
      @NonNull RadioGroupBinding firstSection, @NonNull TwoOptionRadioBinding secondSection,
      @NonNull FontOptionsBinding thirdSection, @NonNull ThemeOptionsBinding fourthSection,
      @NonNull TextView firstValue, @NonNull TextView secondValue, @NonNull TextView thirdValue,
      @NonNull TextView fourthValue) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.fourthValue = fourthValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the form's own root, so bind receives the
    // LinearLayout rather than parent; attaching is done manually only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.linear_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearFormBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that the failure path names the view that was not found.
    int id;
    // Every null lookup, including the section containers, breaks here and skips the return; the
    // first missing id in the order below is the one reported.
    missingId: {
      id = R.id.form_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.form_first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.form_second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.form_third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.fourth_row;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      // The section container is looked up as a plain View, so its class is not checked here.
      id = R.id.first_section;
      View firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }
      // Binds the section immediately after its container is found, so this runs before the later
      // lookups; a failure here stops bind before the value texts are checked.
      RadioGroupBinding binding_firstSection = RadioGroupBinding.bind(firstSection);

      id = R.id.second_section;
      View secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }
      // Same pattern as the first section: find the container, then build its nested binding from
      // it.
      TwoOptionRadioBinding binding_secondSection = TwoOptionRadioBinding.bind(secondSection);

      id = R.id.third_section;
      View thirdSection = ViewBindings.findChildViewById(rootView, id);
      if (thirdSection == null) {
        break missingId;
      }
      // The third section's container is passed to its binding class, which looks up that
      // section's own children.
      FontOptionsBinding binding_thirdSection = FontOptionsBinding.bind(thirdSection);

      id = R.id.fourth_section;
      View fourthSection = ViewBindings.findChildViewById(rootView, id);
      if (fourthSection == null) {
        break missingId;
      }
      // Binding the fourth section completes the nested parts before the value texts are looked
      // up.
      ThemeOptionsBinding binding_fourthSection = ThemeOptionsBinding.bind(fourthSection);

      id = R.id.first_value;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.second_value;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.third_value;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = R.id.fourth_value;
      TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // all lookups succeed.
      return new LinearFormBinding((LinearLayout) rootView, actionButton, firstRow, secondRow,
          thirdRow, fourthRow, binding_firstSection, binding_secondSection, binding_thirdSection,
          binding_fourthSection, firstValue, secondValue, thirdValue, fourthValue);
    }
    // Resolves the last attempted id to its resource name and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
