/*
 * Binds the views of a code-entry layout so callers reach each one through a typed final field
 * instead of repeated lookups. The layout holds eight TextView code slots, a set of cursor views,
 * an EditText, a LinearLayout wrapper, a RelativeLayout container and a blur view. inflate adds
 * the layout's views straight into the given parent and then passes that parent to bind, so the
 * parent itself becomes the binding's root. bind looks up each required child in a fixed order. It
 * either builds the binding with all of them or throws with the resource name of the first one it
 * could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.evsanix.R;

public final class ChallengerInputViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. When the binding is built through inflate, this is the caller's parent
   * group, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View blur;

  /**
   * Each of the eight codeN TextViews is required, and bind fails if any one of them is absent
   * under the root.
   */
  @NonNull
  public final TextView code1;

  @NonNull
  public final TextView code2;

  @NonNull
  public final TextView code3;

  @NonNull
  public final TextView code4;

  @NonNull
  public final TextView code5;

  @NonNull
  public final TextView code6;

  @NonNull
  public final TextView code7;

  @NonNull
  public final TextView code8;

  /**
   * Each cursor field below must exist under the root, or bind throws before any binding is built.
   */
  @NonNull
  public final View cursor0;

  @NonNull
  public final View cursor1;

  @NonNull
  public final View cursor2;

  @NonNull
  public final View cursor3;

  @NonNull
  public final View cursor4;

  @NonNull
  public final View cursor7;

  @NonNull
  public final View cursor8;

  /**
   * Typed as EditText, so a view with this id but another class makes bind fail with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final EditText editCodeReal;

  @NonNull
  public final LinearLayout llCodeWrapper;

  @NonNull
  public final RelativeLayout mainContainer;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private ChallengerInputViewBinding(@NonNull View rootView, @NonNull View blur,
      @NonNull TextView code1, @NonNull TextView code2, @NonNull TextView code3,
      @NonNull TextView code4, @NonNull TextView code5, @NonNull TextView code6,
      @NonNull TextView code7, @NonNull TextView code8, @NonNull View cursor0,
      @NonNull View cursor1, @NonNull View cursor2, @NonNull View cursor3, @NonNull View cursor4,
      @NonNull View cursor7, @NonNull View cursor8, @NonNull EditText editCodeReal,
      @NonNull LinearLayout llCodeWrapper, @NonNull RelativeLayout mainContainer) {
    this.rootView = rootView;
    this.blur = blur;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.code5 = code5;
    this.code6 = code6;
    this.code7 = code7;
    this.code8 = code8;
    this.cursor0 = cursor0;
    this.cursor1 = cursor1;
    this.cursor2 = cursor2;
    this.cursor3 = cursor3;
    this.cursor4 = cursor4;
    this.cursor7 = cursor7;
    this.cursor8 = cursor8;
    this.editCodeReal = editCodeReal;
    this.llCodeWrapper = llCodeWrapper;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Here parent is mandatory and the layout is always attached to it. The explicit check turns a
   * null parent into an immediate NullPointerException named parent, before anything is inflated.
   */
  @NonNull
  public static ChallengerInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. Its
    // return value is dropped because bind searches parent for them.
    inflater.inflate(R.layout.paymentsdk_dk_challenger_input_view, parent);
    return bind(parent);
  }

  /**
   * Checks required children one at a time in declaration order. The first null lookup stops the
   * search, so only one missing id is reported even when several are absent.
   */
  @NonNull
  public static ChallengerInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: break missingId skips the constructor call and falls through to the error
    // path, with id still holding the id of the lookup that failed.
    missingId: {
      // id is assigned before each lookup so the error path can report exactly which one came back
      // null.
      id = R.id.blur;
      View blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.code1;
      // The cast runs before the null check. A null result casts without error, but a non-null
      // view of another class throws ClassCastException here.
      TextView code1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code2;
      TextView code2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code3;
      TextView code3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code4;
      TextView code4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.code5;
      TextView code5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (code5 == null) {
        break missingId;
      }

      id = R.id.code6;
      TextView code6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (code6 == null) {
        break missingId;
      }

      id = R.id.code7;
      TextView code7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (code7 == null) {
        break missingId;
      }

      id = R.id.code8;
      TextView code8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (code8 == null) {
        break missingId;
      }

      id = R.id.cursor0;
      View cursor0 = ViewBindings.findChildViewById(rootView, id);
      if (cursor0 == null) {
        break missingId;
      }

      id = R.id.cursor1;
      View cursor1 = ViewBindings.findChildViewById(rootView, id);
      if (cursor1 == null) {
        break missingId;
      }

      id = R.id.cursor2;
      View cursor2 = ViewBindings.findChildViewById(rootView, id);
      if (cursor2 == null) {
        break missingId;
      }

      id = R.id.cursor3;
      View cursor3 = ViewBindings.findChildViewById(rootView, id);
      if (cursor3 == null) {
        break missingId;
      }

      id = R.id.cursor4;
      View cursor4 = ViewBindings.findChildViewById(rootView, id);
      if (cursor4 == null) {
        break missingId;
      }

      id = R.id.cursor7;
      View cursor7 = ViewBindings.findChildViewById(rootView, id);
      if (cursor7 == null) {
        break missingId;
      }

      id = R.id.cursor8;
      View cursor8 = ViewBindings.findChildViewById(rootView, id);
      if (cursor8 == null) {
        break missingId;
      }

      id = R.id.editCodeReal;
      EditText editCodeReal = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editCodeReal == null) {
        break missingId;
      }

      id = R.id.llCodeWrapper;
      LinearLayout llCodeWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCodeWrapper == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      RelativeLayout mainContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new ChallengerInputViewBinding(rootView, blur, code1, code2, code3, code4, code5, code6, code7, code8, cursor0, cursor1, cursor2, cursor3, cursor4, cursor7, cursor8, editCodeReal, llCodeWrapper, mainContainer);
    }
    // Example: if code3 is absent, the break leaves id equal to R.id.code3, and the message ends
    // with that resource's name as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
