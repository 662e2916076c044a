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

/**
 * Holds a settings layout with eighteen preference views and a toolbar under a LinearLayout root.
 */
public final class PreferencesBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreferenceView preference1;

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

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters follow text order of the names, so preference10 to preference18 come before
   * preference2; positional calls must keep that order.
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

  /**
   * With attachToParent true the parent must be non-null; the root is added only after inflation
   * succeeds.
   */
  @NonNull
  public static PreferencesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624014, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same text order as the fields, so the error names the first missing view in
   * that order, not in numeric order.
   */
  @NonNull
  public static PreferencesBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131429074;
      PreferenceView preference1 = ViewBindings.findChildViewById(rootView, id);
      if (preference1 == null) {
        break missingId;
      }

      id = 2131429080;
      PreferenceView preference10 = ViewBindings.findChildViewById(rootView, id);
      if (preference10 == null) {
        break missingId;
      }

      id = 2131429114;
      PreferenceView preference11 = ViewBindings.findChildViewById(rootView, id);
      if (preference11 == null) {
        break missingId;
      }

      id = 2131429115;
      PreferenceView preference12 = ViewBindings.findChildViewById(rootView, id);
      if (preference12 == null) {
        break missingId;
      }

      id = 2131429116;
      PreferenceView preference13 = ViewBindings.findChildViewById(rootView, id);
      if (preference13 == null) {
        break missingId;
      }

      id = 2131429117;
      PreferenceView preference14 = ViewBindings.findChildViewById(rootView, id);
      if (preference14 == null) {
        break missingId;
      }

      id = 2131429118;
      PreferenceView preference15 = ViewBindings.findChildViewById(rootView, id);
      if (preference15 == null) {
        break missingId;
      }

      // This id is out of sequence with its neighbours, so preference16 is not located next to
      // preference15 in id order.
      id = 2131429085;
      PreferenceView preference16 = ViewBindings.findChildViewById(rootView, id);
      if (preference16 == null) {
        break missingId;
      }

      id = 2131429119;
      PreferenceView preference17 = ViewBindings.findChildViewById(rootView, id);
      if (preference17 == null) {
        break missingId;
      }

      id = 2131429120;
      PreferenceView preference18 = ViewBindings.findChildViewById(rootView, id);
      if (preference18 == null) {
        break missingId;
      }

      id = 2131429091;
      PreferenceView preference2 = ViewBindings.findChildViewById(rootView, id);
      if (preference2 == null) {
        break missingId;
      }

      id = 2131429092;
      PreferenceView preference3 = ViewBindings.findChildViewById(rootView, id);
      if (preference3 == null) {
        break missingId;
      }

      id = 2131429101;
      PreferenceView preference4 = ViewBindings.findChildViewById(rootView, id);
      if (preference4 == null) {
        break missingId;
      }

      id = 2131429102;
      PreferenceView preference5 = ViewBindings.findChildViewById(rootView, id);
      if (preference5 == null) {
        break missingId;
      }

      id = 2131429103;
      PreferenceView preference6 = ViewBindings.findChildViewById(rootView, id);
      if (preference6 == null) {
        break missingId;
      }

      id = 2131429128;
      PreferenceView preference7 = ViewBindings.findChildViewById(rootView, id);
      if (preference7 == null) {
        break missingId;
      }

      id = 2131429129;
      PreferenceView preference8 = ViewBindings.findChildViewById(rootView, id);
      if (preference8 == null) {
        break missingId;
      }

      id = 2131429132;
      PreferenceView preference9 = ViewBindings.findChildViewById(rootView, id);
      if (preference9 == null) {
        break missingId;
      }

      // The toolbar is looked up last, so it is reported only when every preference view is
      // present.
      id = 2131430958;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; all parameters share one type, so a
      // swap still compiles.
      return new PreferencesBinding2((LinearLayout) rootView, preference1, preference10, preference11, preference12, preference13, preference14, preference15, preference16, preference17, preference18, preference2, preference3, preference4, preference5, preference6, preference7, preference8, preference9, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
