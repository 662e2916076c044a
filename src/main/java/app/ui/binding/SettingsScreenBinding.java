/*
 * Binds the settings_screen layout, whose root must be a LinearLayout, to a holder with one final
 * field per required child: preference rows, settings item rows, plain buttons, section label
 * texts and a toolbar. inflate(inflater) delegates to the three-argument overload. That overload
 * inflates without attaching, adds the root to the parent only when asked, and passes the root to
 * bind. bind looks up every child id in field order and returns a holder only when all are
 * present. A missing id ends the block and is reported through a NullPointerException carrying
 * that id's resource name.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvivan.app.R;
import com.lanvivan.app.views.SettingsItemView;
import com.lanvivan.core.ui.view.PreferenceView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the bound view, so only a LinearLayout root is
   * accepted.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each PreferenceView field must match a view of that class under its id in the layout; a
   * mismatch throws ClassCastException inside bind.
   */
  @NonNull
  public final PreferenceView appTelegram;

  /**
   * The three Button fields hold plain framework buttons; the views under their ids must be Button
   * or a subclass.
   */
  @NonNull
  public final Button avatarAndCoverTransitionOption;

  @NonNull
  public final Button avatarGuide;

  /**
   * The SettingsItemView fields follow the same rule: their ids must resolve to views of that
   * class.
   */
  @NonNull
  public final SettingsItemView currentAvatar;

  @NonNull
  public final SettingsItemView currentCover;

  @NonNull
  public final PreferenceView developerInfo1;

  @NonNull
  public final Button hidePlusButton;

  @NonNull
  public final PreferenceView hidePlusSwitch;

  @NonNull
  public final SettingsItemView hpIntroScreen;

  @NonNull
  public final SettingsItemView language;

  @NonNull
  public final SettingsItemView mailToAction;

  @NonNull
  public final SettingsItemView mailToDeveloper;

  @NonNull
  public final SettingsItemView mailToHr;

  @NonNull
  public final PreferenceView prefAppRate;

  @NonNull
  public final PreferenceView prefRestrictedMode;

  @NonNull
  public final PreferenceView prefSignIn;

  @NonNull
  public final PreferenceView prefWhatsNew;

  /**
   * preference5 through preference8 keep the layout's numbered ids as they stand; each is required
   * like every other field.
   */
  @NonNull
  public final PreferenceView preference5;

  @NonNull
  public final PreferenceView preference6;

  @NonNull
  public final PreferenceView preference7;

  @NonNull
  public final PreferenceView preference8;

  @NonNull
  public final SettingsItemView splashLogo;

  @NonNull
  public final PreferenceView tVseTelegram;

  @NonNull
  public final PreferenceView books;

  @NonNull
  public final PreferenceView booksInApp;

  /**
   * The label fields are typed only as TextView, so any TextView subclass under these ids binds.
   */
  @NonNull
  public final TextView prefAdvancedLabel;

  @NonNull
  public final TextView prefEmailLabel;

  @NonNull
  public final TextView prefImportLabel;

  @NonNull
  public final TextView prefLicensesLabel;

  @NonNull
  public final TextView prefMoreLabel;

  @NonNull
  public final TextView prefSocialNetworksLabel;

  @NonNull
  public final TextView prefTelegramLabel;

  /**
   * Is typed MaterialToolbar; the view under R.id.toolbar_layout must be of that class.
   */
  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Takes the root first and then the children in field order; bind passes them in the same order,
   * so adding or reordering a field means changing both lists together.
   */
  private SettingsScreenBinding(@NonNull LinearLayout rootView, @NonNull PreferenceView appTelegram,
      @NonNull Button avatarAndCoverTransitionOption, @NonNull Button avatarGuide,
      @NonNull SettingsItemView currentAvatar,
      @NonNull SettingsItemView currentCover, @NonNull PreferenceView developerInfo1,
      @NonNull Button hidePlusButton, @NonNull PreferenceView hidePlusSwitch,
      @NonNull SettingsItemView hpIntroScreen, @NonNull SettingsItemView language,
      @NonNull SettingsItemView mailToAction, @NonNull SettingsItemView mailToDeveloper,
      @NonNull SettingsItemView mailToHr,
      @NonNull PreferenceView prefAppRate, @NonNull PreferenceView prefRestrictedMode,
      @NonNull PreferenceView prefSignIn, @NonNull PreferenceView prefWhatsNew,
      @NonNull PreferenceView preference5, @NonNull PreferenceView preference6,
      @NonNull PreferenceView preference7, @NonNull PreferenceView preference8,
      @NonNull SettingsItemView splashLogo,
      @NonNull PreferenceView tVseTelegram, @NonNull PreferenceView books,
      @NonNull PreferenceView booksInApp,
      @NonNull TextView prefAdvancedLabel, @NonNull TextView prefEmailLabel,
      @NonNull TextView prefImportLabel, @NonNull TextView prefLicensesLabel,
      @NonNull TextView prefMoreLabel, @NonNull TextView prefSocialNetworksLabel,
      @NonNull TextView prefTelegramLabel, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.appTelegram = appTelegram;
    this.avatarAndCoverTransitionOption = avatarAndCoverTransitionOption;
    this.avatarGuide = avatarGuide;
    this.currentAvatar = currentAvatar;
    this.currentCover = currentCover;
    this.developerInfo1 = developerInfo1;
    this.hidePlusButton = hidePlusButton;
    this.hidePlusSwitch = hidePlusSwitch;
    this.hpIntroScreen = hpIntroScreen;
    this.language = language;
    this.mailToAction = mailToAction;
    this.mailToDeveloper = mailToDeveloper;
    this.mailToHr = mailToHr;
    this.prefAppRate = prefAppRate;
    this.prefRestrictedMode = prefRestrictedMode;
    this.prefSignIn = prefSignIn;
    this.prefWhatsNew = prefWhatsNew;
    this.preference5 = preference5;
    this.preference6 = preference6;
    this.preference7 = preference7;
    this.preference8 = preference8;
    this.splashLogo = splashLogo;
    this.tVseTelegram = tVseTelegram;
    this.books = books;
    this.booksInApp = booksInApp;
    this.prefAdvancedLabel = prefAdvancedLabel;
    this.prefEmailLabel = prefEmailLabel;
    this.prefImportLabel = prefImportLabel;
    this.prefLicensesLabel = prefLicensesLabel;
    this.prefMoreLabel = prefMoreLabel;
    this.prefSocialNetworksLabel = prefSocialNetworksLabel;
    this.prefTelegramLabel = prefTelegramLabel;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressLint("InflateParams") 
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and never attaches here, so the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.settings_screen, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    missingId: {
      // Lookups follow field order, from app_telegram to toolbar_layout; the first absent id stops
      // the block, and no later id is searched.
      id = R.id.app_telegram;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id; it does not match rootView itself.
      PreferenceView appTelegram = ViewBindings.findChildViewById(rootView, id);
      if (appTelegram == null) {
        break missingId;
      }

      id = R.id.avatar_and_cover_transition_option;
      // A view under this id that is not a Button throws ClassCastException at this assignment,
      // not the missing-view error.
      Button avatarAndCoverTransitionOption = ViewBindings.findChildViewById(rootView, id);
      if (avatarAndCoverTransitionOption == null) {
        break missingId;
      }

      id = R.id.avatar_guide;
      Button avatarGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatarGuide == null) {
        break missingId;
      }

      id = R.id.current_avatar;
      // The SettingsItemView lookups work the same way: a null result ends the block, and a view
      // of another class fails on the cast.
      SettingsItemView currentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (currentAvatar == null) {
        break missingId;
      }

      id = R.id.current_cover;
      SettingsItemView currentCover = ViewBindings.findChildViewById(rootView, id);
      if (currentCover == null) {
        break missingId;
      }

      id = R.id.developer_info_1;
      PreferenceView developerInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (developerInfo1 == null) {
        break missingId;
      }

      id = R.id.hide_plus_button;
      Button hidePlusButton = ViewBindings.findChildViewById(rootView, id);
      if (hidePlusButton == null) {
        break missingId;
      }

      id = R.id.hide_plus_switch;
      PreferenceView hidePlusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hidePlusSwitch == null) {
        break missingId;
      }

      id = R.id.hp_intro_screen;
      SettingsItemView hpIntroScreen = ViewBindings.findChildViewById(rootView, id);
      if (hpIntroScreen == null) {
        break missingId;
      }

      id = R.id.language;
      SettingsItemView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.mail_to_action;
      SettingsItemView mailToAction = ViewBindings.findChildViewById(rootView, id);
      if (mailToAction == null) {
        break missingId;
      }

      id = R.id.mail_to_developer;
      SettingsItemView mailToDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (mailToDeveloper == null) {
        break missingId;
      }

      id = R.id.mail_to_hr;
      SettingsItemView mailToHr = ViewBindings.findChildViewById(rootView, id);
      if (mailToHr == null) {
        break missingId;
      }

      id = R.id.pref_app_rate;
      PreferenceView prefAppRate = ViewBindings.findChildViewById(rootView, id);
      if (prefAppRate == null) {
        break missingId;
      }

      id = R.id.pref_restricted_mode;
      PreferenceView prefRestrictedMode = ViewBindings.findChildViewById(rootView, id);
      if (prefRestrictedMode == null) {
        break missingId;
      }

      id = R.id.pref_sign_in;
      PreferenceView prefSignIn = ViewBindings.findChildViewById(rootView, id);
      if (prefSignIn == null) {
        break missingId;
      }

      id = R.id.pref_whats_new;
      PreferenceView prefWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (prefWhatsNew == null) {
        break missingId;
      }

      // The four numbered preference ids are looked up in ascending order, so if both preference5
      // and preference8 are missing, preference5 is reported.
      id = R.id.preference5;
      PreferenceView preference5 = ViewBindings.findChildViewById(rootView, id);
      if (preference5 == null) {
        break missingId;
      }

      id = R.id.preference6;
      PreferenceView preference6 = ViewBindings.findChildViewById(rootView, id);
      if (preference6 == null) {
        break missingId;
      }

      id = R.id.preference7;
      PreferenceView preference7 = ViewBindings.findChildViewById(rootView, id);
      if (preference7 == null) {
        break missingId;
      }

      id = R.id.preference8;
      PreferenceView preference8 = ViewBindings.findChildViewById(rootView, id);
      if (preference8 == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      SettingsItemView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.t_vse_telegram;
      PreferenceView tVseTelegram = ViewBindings.findChildViewById(rootView, id);
      if (tVseTelegram == null) {
        break missingId;
      }

      id = R.id.books;
      PreferenceView books = ViewBindings.findChildViewById(rootView, id);
      if (books == null) {
        break missingId;
      }

      id = R.id.books_in_app;
      PreferenceView booksInApp = ViewBindings.findChildViewById(rootView, id);
      if (booksInApp == null) {
        break missingId;
      }

      // Section labels are resolved after every preference and item row, so a missing row is
      // reported before a missing label.
      id = R.id.pref_advanced_label;
      TextView prefAdvancedLabel = ViewBindings.findChildViewById(rootView, id);
      if (prefAdvancedLabel == null) {
        break missingId;
      }

      id = R.id.pref_email_label;
      TextView prefEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (prefEmailLabel == null) {
        break missingId;
      }

      id = R.id.pref_import_label;
      TextView prefImportLabel = ViewBindings.findChildViewById(rootView, id);
      if (prefImportLabel == null) {
        break missingId;
      }

      id = R.id.pref_licenses_label;
      TextView prefLicensesLabel = ViewBindings.findChildViewById(rootView, id);
      if (prefLicensesLabel == null) {
        break missingId;
      }

      id = R.id.pref_more_label;
      TextView prefMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (prefMoreLabel == null) {
        break missingId;
      }

      id = R.id.pref_social_networks_label;
      TextView prefSocialNetworksLabel = ViewBindings.findChildViewById(rootView, id);
      if (prefSocialNetworksLabel == null) {
        break missingId;
      }

      id = R.id.pref_telegram_label;
      TextView prefTelegramLabel = ViewBindings.findChildViewById(rootView, id);
      if (prefTelegramLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Is the final lookup; reaching the return below means all 33 children were found.
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after every child is resolved, so a missing child is
      // reported before a wrong root type.
      return new SettingsScreenBinding((LinearLayout) rootView, appTelegram,
          avatarAndCoverTransitionOption, avatarGuide, currentAvatar,
          currentCover, developerInfo1, hidePlusButton, hidePlusSwitch, hpIntroScreen, language,
          mailToAction, mailToDeveloper, mailToHr, prefAppRate,
          prefRestrictedMode, prefSignIn, prefWhatsNew, preference5, preference6, preference7,
          preference8, splashLogo, tVseTelegram, books,
          booksInApp, prefAdvancedLabel, prefEmailLabel, prefImportLabel, prefLicensesLabel,
          prefMoreLabel, prefSocialNetworksLabel, prefTelegramLabel, toolbarLayout);
    }
    // id holds the last attempted lookup. For example, if pref_sign_in is absent, id equals
    // R.id.pref_sign_in and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
