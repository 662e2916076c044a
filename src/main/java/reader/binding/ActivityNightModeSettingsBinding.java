package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.lanvivan.core.ui.view.PreferenceView;
import com.lanvivan.reader.book.R;
import com.lanvivan.reader.book.nightmode.LightingSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout R.layout.activity_night_mode_settings
 *
 * @generated
 */
public final class ActivityNightModeSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup activationGroup;

  @NonNull
  public final RadioButton offButton;

  @NonNull
  public final RadioButton lightingButton;

  @NonNull
  public final RadioButton scheduleButton;

  @NonNull
  public final CardView lightingCard;

  @NonNull
  public final TextView lightingDescription;

  @NonNull
  public final LightingSeekBar lightingThreshold;

  @NonNull
  public final TextView lightingTitle;

  @NonNull
  public final CardView scheduleCard;

  @NonNull
  public final TextView scheduleDescription;

  @NonNull
  public final PreferenceView scheduleEndPref;

  @NonNull
  public final PreferenceView scheduleGeoPref;

  @NonNull
  public final PreferenceView scheduleLocalTimePref;

  @NonNull
  public final PreferenceView scheduleStartPref;

  @NonNull
  public final TextView scheduleTitle;

  private ActivityNightModeSettingsBinding(@NonNull LinearLayout rootView,
                                           @NonNull RadioGroup activationGroup,
                                           @NonNull RadioButton offButton,
                                           @NonNull RadioButton lightingButton,
                                           @NonNull RadioButton scheduleButton,
                                           @NonNull CardView lightingCard,
                                           @NonNull TextView lightingDescription,
                                           @NonNull LightingSeekBar lightingThreshold,
                                           @NonNull TextView lightingTitle,
                                           @NonNull CardView scheduleCard,
                                           @NonNull TextView scheduleDescription,
                                           @NonNull PreferenceView scheduleEndPref,
                                           @NonNull PreferenceView scheduleGeoPref,
                                           @NonNull PreferenceView scheduleLocalTimePref,
                                           @NonNull PreferenceView scheduleStartPref,
                                           @NonNull TextView scheduleTitle) {
    this.rootView = rootView;
    this.activationGroup = activationGroup;
    this.offButton = offButton;
    this.lightingButton = lightingButton;
    this.scheduleButton = scheduleButton;
    this.lightingCard = lightingCard;
    this.lightingDescription = lightingDescription;
    this.lightingThreshold = lightingThreshold;
    this.lightingTitle = lightingTitle;
    this.scheduleCard = scheduleCard;
    this.scheduleDescription = scheduleDescription;
    this.scheduleEndPref = scheduleEndPref;
    this.scheduleGeoPref = scheduleGeoPref;
    this.scheduleLocalTimePref = scheduleLocalTimePref;
    this.scheduleStartPref = scheduleStartPref;
    this.scheduleTitle = scheduleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_night_mode_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightModeSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.activation_conditions;
      RadioGroup activationGroup = ViewBindings.findChildViewById(rootView, id);
      if (activationGroup == null) {
        break missingId;
      }

      id = R.id.activation_off;
      RadioButton offButton = ViewBindings.findChildViewById(rootView, id);
      if (offButton == null) {
        break missingId;
      }

      id = R.id.activation_on_lighting;
      RadioButton lightingButton = ViewBindings.findChildViewById(rootView, id);
      if (lightingButton == null) {
        break missingId;
      }

      id = R.id.activation_on_schedule;
      RadioButton scheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = R.id.night_mode_lighting_card;
      CardView lightingCard = ViewBindings.findChildViewById(rootView, id);
      if (lightingCard == null) {
        break missingId;
      }

      id = R.id.night_mode_lighting_description;
      TextView lightingDescription = ViewBindings.findChildViewById(rootView, id);
      if (lightingDescription == null) {
        break missingId;
      }

      id = R.id.night_mode_lighting_threshold;
      LightingSeekBar lightingThreshold = ViewBindings.findChildViewById(rootView, id);
      if (lightingThreshold == null) {
        break missingId;
      }

      id = R.id.night_mode_lighting_title;
      TextView lightingTitle = ViewBindings.findChildViewById(rootView, id);
      if (lightingTitle == null) {
        break missingId;
      }

      id = R.id.night_mode_schedule_card;
      CardView scheduleCard = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCard == null) {
        break missingId;
      }

      id = R.id.night_mode_schedule_description;
      TextView scheduleDescription = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDescription == null) {
        break missingId;
      }

      id = R.id.night_mode_schedule_end;
      PreferenceView scheduleEndPref = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEndPref == null) {
        break missingId;
      }

      id = R.id.night_mode_schedule_geo;
      PreferenceView scheduleGeoPref = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGeoPref == null) {
        break missingId;
      }

      id = R.id.night_mode_schedule_local_time;
      PreferenceView scheduleLocalTimePref = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocalTimePref == null) {
        break missingId;
      }

      id = R.id.night_mode_schedule_start;
      PreferenceView scheduleStartPref = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStartPref == null) {
        break missingId;
      }

      id = R.id.night_mode_schedule_title;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      return new ActivityNightModeSettingsBinding(((LinearLayout) rootView), activationGroup, offButton, lightingButton, scheduleButton, lightingCard, lightingDescription, lightingThreshold, lightingTitle, scheduleCard, scheduleDescription, scheduleEndPref, scheduleGeoPref, scheduleLocalTimePref, scheduleStartPref, scheduleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
