/*
 * Gives typed access to a LinearLayout-rooted layout that holds eighteen PreferenceView rows and a
 * MaterialToolbar. inflate builds the tree and hands its root to bind, which resolves all nineteen
 * ids in a fixed order. It returns a binding only if every id is found; the first absent id is
 * named in a NullPointerException. The numbered fields carry no meaning of their own: the row each
 * one holds is fixed solely by bind's pairing of field and id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.view.PreferenceView;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanvivan.R;

public final class PreferencesBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from id isAchievementOnboardingShown, the first lookup in bind.
   */
  @NonNull
  public final PreferenceView preference1;

  /**
   * preference10 through preference18 take the second to tenth lookups, from
   * itemChildAccountBannerHide to item_is_text_recap_tooltip_shown. The field numbers line up with
   * lookup order only when read as strings: 1, 10 to 18, then 2 to 9.
   */
  @NonNull
  public final PreferenceView preference10;

  @NonNull
  public final PreferenceView preference11;

  @NonNull
  public final PreferenceView preference12;

  @NonNull
  public final PreferenceView preference13;

  @NonNull
  public final PreferenceView preference14;

  @NonNull
  public final PreferenceView preference15;

  @NonNull
  public final PreferenceView preference16;

  @NonNull
  public final PreferenceView preference17;

  @NonNull
  public final PreferenceView preference18;

  /**
   * preference2 through preference9 take the eleventh to eighteenth lookups, from
   * itemPersonScreenPushSettingTutorialShown to item_skip_bookmarks_init_uuid_update.
   */
  @NonNull
  public final PreferenceView preference2;

  @NonNull
  public final PreferenceView preference3;

  @NonNull
  public final PreferenceView preference4;

  @NonNull
  public final PreferenceView preference5;

  @NonNull
  public final PreferenceView preference6;

  @NonNull
  public final PreferenceView preference7;

  @NonNull
  public final PreferenceView preference8;

  @NonNull
  public final PreferenceView preference9;

  /**
   * Found last, so an absent toolbar is reported only when all eighteen rows are present.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters follow the string order of the field names, not their numbers. All rows share one
   * type, so passing them in numeric order would compile and silently put rows into the wrong
   * fields.
   */
  private PreferencesBinding2(@NonNull LinearLayout rootView, @NonNull PreferenceView preference1,
      @NonNull PreferenceView preference10, @NonNull PreferenceView preference11,
      @NonNull PreferenceView preference12, @NonNull PreferenceView preference13,
      @NonNull PreferenceView preference14, @NonNull PreferenceView preference15,
      @NonNull PreferenceView preference16, @NonNull PreferenceView preference17,
      @NonNull PreferenceView preference18, @NonNull PreferenceView preference2,
      @NonNull PreferenceView preference3, @NonNull PreferenceView preference4,
      @NonNull PreferenceView preference5, @NonNull PreferenceView preference6,
      @NonNull PreferenceView preference7, @NonNull PreferenceView preference8,
      @NonNull PreferenceView preference9, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.preference1 = preference1;
    this.preference10 = preference10;
    this.preference11 = preference11;
    this.preference12 = preference12;
    this.preference13 = preference13;
    this.preference14 = preference14;
    this.preference15 = preference15;
    this.preference16 = preference16;
    this.preference17 = preference17;
    this.preference18 = preference18;
    this.preference2 = preference2;
    this.preference3 = preference3;
    this.preference4 = preference4;
    this.preference5 = preference5;
    this.preference6 = preference6;
    this.preference7 = preference7;
    this.preference8 = preference8;
    this.preference9 = preference9;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the root is attached just below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_test_one_time_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If item_is_bookmark_tooltip_shown is absent, the first five lookups succeed and the sixth
    // breaks with id left at that value. The message then names it and the later thirteen ids are
    // not searched.
    missingId: {
      id = R.id.isAchievementOnboardingShown;
      PreferenceView preference1 = ViewBindings.findChildViewById(rootView, id);
      if (preference1 == null) {
        break missingId;
      }

      id = R.id.itemChildAccountBannerHide;
      PreferenceView preference10 = ViewBindings.findChildViewById(rootView, id);
      if (preference10 == null) {
        break missingId;
      }

      id = R.id.item_is_alice_tooltip_shown;
      PreferenceView preference11 = ViewBindings.findChildViewById(rootView, id);
      if (preference11 == null) {
        break missingId;
      }

      id = R.id.item_is_audio_recap_tooltip_shown;
      PreferenceView preference12 = ViewBindings.findChildViewById(rootView, id);
      if (preference12 == null) {
        break missingId;
      }

      id = R.id.item_is_audio_text_text_info_shown;
      PreferenceView preference13 = ViewBindings.findChildViewById(rootView, id);
      if (preference13 == null) {
        break missingId;
      }

      id = R.id.item_is_bookmark_tooltip_shown;
      PreferenceView preference14 = ViewBindings.findChildViewById(rootView, id);
      if (preference14 == null) {
        break missingId;
      }

      id = R.id.item_is_images_tutorial_shown;
      PreferenceView preference15 = ViewBindings.findChildViewById(rootView, id);
      if (preference15 == null) {
        break missingId;
      }

      id = R.id.itemIsMainGesturesTutorialShown;
      PreferenceView preference16 = ViewBindings.findChildViewById(rootView, id);
      if (preference16 == null) {
        break missingId;
      }

      id = R.id.item_is_synthesis_info_shown;
      PreferenceView preference17 = ViewBindings.findChildViewById(rootView, id);
      if (preference17 == null) {
        break missingId;
      }

      id = R.id.item_is_text_recap_tooltip_shown;
      PreferenceView preference18 = ViewBindings.findChildViewById(rootView, id);
      if (preference18 == null) {
        break missingId;
      }

      id = R.id.itemPersonScreenPushSettingTutorialShown;
      PreferenceView preference2 = ViewBindings.findChildViewById(rootView, id);
      if (preference2 == null) {
        break missingId;
      }

      id = R.id.itemPersonScreenSubscriptionTutorialShown;
      PreferenceView preference3 = ViewBindings.findChildViewById(rootView, id);
      if (preference3 == null) {
        break missingId;
      }

      id = R.id.itemShouldShowChildModeTooltip;
      PreferenceView preference4 = ViewBindings.findChildViewById(rootView, id);
      if (preference4 == null) {
        break missingId;
      }

      id = R.id.itemShouldShowConductorTooltip;
      PreferenceView preference5 = ViewBindings.findChildViewById(rootView, id);
      if (preference5 == null) {
        break missingId;
      }

      id = R.id.itemShowObreNiaOnStart;
      PreferenceView preference6 = ViewBindings.findChildViewById(rootView, id);
      if (preference6 == null) {
        break missingId;
      }

      id = R.id.item_show_audio_recap_tooltip_ai_rebranding;
      PreferenceView preference7 = ViewBindings.findChildViewById(rootView, id);
      if (preference7 == null) {
        break missingId;
      }

      id = R.id.item_show_text_recap_tooltip_ai_rebranding;
      PreferenceView preference8 = ViewBindings.findChildViewById(rootView, id);
      if (preference8 == null) {
        break missingId;
      }

      id = R.id.item_skip_bookmarks_init_uuid_update;
      PreferenceView preference9 = ViewBindings.findChildViewById(rootView, id);
      if (preference9 == null) {
        break missingId;
      }

      // Adding a row means adding a lookup here, a field, a constructor parameter and a
      // constructor argument, all placed so that parameter and argument positions match.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; any swap between rows compiles
      // and binds a row to the wrong field.
      return new PreferencesBinding2((LinearLayout) rootView, preference1, preference10, preference11, preference12, preference13, preference14, preference15, preference16, preference17, preference18, preference2, preference3, preference4, preference5, preference6, preference7, preference8, preference9, toolbar);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
