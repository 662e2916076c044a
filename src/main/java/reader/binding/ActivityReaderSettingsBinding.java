package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvivan.core.ui.view.PreferenceView;
import com.lanvivan.reader.book.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bindings.SectionBinding;

/**
 * A view binding for the layout R.layout.activity_reader_settings
 *
 * @generated
 */
public final class ActivityReaderSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionBinding toolbar;

  @NonNull
  public final PreferenceView brightnessGesturePref;

  @NonNull
  public final PreferenceView hyphenatePref;

  @NonNull
  public final PreferenceView justifyPref;

  @NonNull
  public final PreferenceView nightModePref;

  @NonNull
  public final PreferenceView orientationPref;

  @NonNull
  public final PreferenceView pageFlipAnimationPref;

  @NonNull
  public final PreferenceView pageNumberingPref;

  @NonNull
  public final PreferenceView swapTapZonesPref;

  @NonNull
  public final PreferenceView systemUiPref;

  @NonNull
  public final PreferenceView tapZonesPref;

  @NonNull
  public final PreferenceView volumeKeysPref;

  @NonNull
  public final TextView appearanceTitle;

  @NonNull
  public final TextView managementTitle;

  private ActivityReaderSettingsBinding(@NonNull LinearLayout rootView,
                                        @NonNull SectionBinding toolbar,
                                        @NonNull PreferenceView brightnessGesturePref,
                                        @NonNull PreferenceView hyphenatePref,
                                        @NonNull PreferenceView justifyPref,
                                        @NonNull PreferenceView nightModePref,
                                        @NonNull PreferenceView orientationPref,
                                        @NonNull PreferenceView pageFlipAnimationPref,
                                        @NonNull PreferenceView pageNumberingPref,
                                        @NonNull PreferenceView swapTapZonesPref,
                                        @NonNull PreferenceView systemUiPref,
                                        @NonNull PreferenceView tapZonesPref,
                                        @NonNull PreferenceView volumeKeysPref,
                                        @NonNull TextView appearanceTitle,
                                        @NonNull TextView managementTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.brightnessGesturePref = brightnessGesturePref;
    this.hyphenatePref = hyphenatePref;
    this.justifyPref = justifyPref;
    this.nightModePref = nightModePref;
    this.orientationPref = orientationPref;
    this.pageFlipAnimationPref = pageFlipAnimationPref;
    this.pageNumberingPref = pageNumberingPref;
    this.swapTapZonesPref = swapTapZonesPref;
    this.systemUiPref = systemUiPref;
    this.tapZonesPref = tapZonesPref;
    this.volumeKeysPref = volumeKeysPref;
    this.appearanceTitle = appearanceTitle;
    this.managementTitle = managementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reader_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.layoutToolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      SectionBinding bindingToolbar = SectionBinding.bind(toolbar);

      id = R.id.pref_brightness_gesture;
      PreferenceView brightnessGesturePref = ViewBindings.findChildViewById(rootView, id);
      if (brightnessGesturePref == null) {
        break missingId;
      }

      id = R.id.pref_hyphenate;
      PreferenceView hyphenatePref = ViewBindings.findChildViewById(rootView, id);
      if (hyphenatePref == null) {
        break missingId;
      }

      id = R.id.pref_justify;
      PreferenceView justifyPref = ViewBindings.findChildViewById(rootView, id);
      if (justifyPref == null) {
        break missingId;
      }

      id = R.id.pref_night_mode;
      PreferenceView nightModePref = ViewBindings.findChildViewById(rootView, id);
      if (nightModePref == null) {
        break missingId;
      }

      id = R.id.pref_orientation;
      PreferenceView orientationPref = ViewBindings.findChildViewById(rootView, id);
      if (orientationPref == null) {
        break missingId;
      }

      id = R.id.pref_page_flip_animation;
      PreferenceView pageFlipAnimationPref = ViewBindings.findChildViewById(rootView, id);
      if (pageFlipAnimationPref == null) {
        break missingId;
      }

      id = R.id.pref_page_numbering;
      PreferenceView pageNumberingPref = ViewBindings.findChildViewById(rootView, id);
      if (pageNumberingPref == null) {
        break missingId;
      }

      id = R.id.pref_swap_tap_zones;
      PreferenceView swapTapZonesPref = ViewBindings.findChildViewById(rootView, id);
      if (swapTapZonesPref == null) {
        break missingId;
      }

      id = R.id.pref_system_ui;
      PreferenceView systemUiPref = ViewBindings.findChildViewById(rootView, id);
      if (systemUiPref == null) {
        break missingId;
      }

      id = R.id.pref_tap_zones;
      PreferenceView tapZonesPref = ViewBindings.findChildViewById(rootView, id);
      if (tapZonesPref == null) {
        break missingId;
      }

      id = R.id.pref_volume_keys;
      PreferenceView volumeKeysPref = ViewBindings.findChildViewById(rootView, id);
      if (volumeKeysPref == null) {
        break missingId;
      }

      id = R.id.title_appearance;
      TextView appearanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (appearanceTitle == null) {
        break missingId;
      }

      id = R.id.title_management;
      TextView managementTitle = ViewBindings.findChildViewById(rootView, id);
      if (managementTitle == null) {
        break missingId;
      }

      return new ActivityReaderSettingsBinding(((LinearLayout) rootView), bindingToolbar, brightnessGesturePref, hyphenatePref, justifyPref, nightModePref, orientationPref, pageFlipAnimationPref, pageNumberingPref, swapTapZonesPref, systemUiPref, tapZonesPref, volumeKeysPref, appearanceTitle, managementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
