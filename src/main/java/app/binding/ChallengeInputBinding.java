/*
 * Gives typed, direct access to the views of the challenge code input layout, so callers do not
 * repeat findViewById calls. The layout is always inflated straight into a parent group that the
 * caller supplies. That parent then becomes the binding root, so each lookup in bind searches
 * below the parent. bind resolves every required id in a fixed order and stops at the first one it
 * cannot find, turning it into an exception that names that id's resource entry. A returned
 * binding therefore holds a non-null reference for every field, each set once in the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
public final class ChallengeInputBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy. When the binding is created through inflate, this is the parent
     * group the layout was added to, not a view that comes from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View blurView;

    /**
     * There are eight text cells, code1 to code8, each looked up under the id of the same name.
     * The binding only stores them and never sets their text.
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
     * Cursor views are looked up only under the ids cursor0 to cursor4, cursor7 and cursor8, and
     * each of these must exist or bind fails.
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
     * Bound from the id editCodeReal. Renaming that id in the layout breaks bind even though the
     * field has a different name.
     */
    @NonNull
    public final EditText codeEditText;

    /**
     * Bound from the id llCodeWrapper.
     */
    @NonNull
    public final LinearLayout codeWrapper;

    /**
     * Called only from bind, after every lookup has succeeded, so each argument is non-null.
     */
    private ChallengeInputBinding(@NonNull View rootView, @NonNull View blurView, @NonNull TextView code1,
                                  @NonNull TextView code2, @NonNull TextView code3, @NonNull TextView code4,
                                  @NonNull TextView code5, @NonNull TextView code6, @NonNull TextView code7,
                                  @NonNull TextView code8, @NonNull View cursor0, @NonNull View cursor1,
                                  @NonNull View cursor2, @NonNull View cursor3, @NonNull View cursor4,
                                  @NonNull View cursor7, @NonNull View cursor8, @NonNull EditText codeEditText,
                                  @NonNull LinearLayout codeWrapper) {
        this.rootView = rootView;
        this.blurView = blurView;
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
        this.codeEditText = codeEditText;
        this.codeWrapper = codeWrapper;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the other bindings here, this inflate has no attachToParent flag. The layout is
     * always attached, and a parent is required despite the Nullable annotation.
     */
    @NonNull
    public static ChallengeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // A null parent fails here, before any inflation, with a NullPointerException whose
        // message is just "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, LayoutInflater.inflate(int, ViewGroup) adds the inflated views to
        // parent. Its return value is not needed because the parent is what gets bound.
        inflater.inflate(R.layout.paymentsdk_challenger_input_view, parent);
        // Binding the parent means getRoot() returns the caller's group. The lookups cover every
        // child of that parent, not only the ones just inflated.
        return bind(parent);
    }

    /**
     * Resolves each required view under rootView in declaration order. It either returns a full
     * binding or throws, and never returns a partly filled one.
     */
    @NonNull
    public static ChallengeInputBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names the first
        // missing view.
        int id;
        // A break out of this labeled block skips the constructor call and falls through to the
        // error path below. Returning from inside the block is the only way to succeed.
        missingId: {
            id = R.id.blur;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, and returns null when rootView is not a ViewGroup. For a plain View root the
            // very first lookup fails.
            View blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.code1;
            TextView code1 = ViewBindings.findChildViewById(rootView, id);
            if (code1 == null) {
                break missingId;
            }

            id = R.id.code2;
            TextView code2 = ViewBindings.findChildViewById(rootView, id);
            if (code2 == null) {
                break missingId;
            }

            id = R.id.code3;
            TextView code3 = ViewBindings.findChildViewById(rootView, id);
            if (code3 == null) {
                break missingId;
            }

            id = R.id.code4;
            TextView code4 = ViewBindings.findChildViewById(rootView, id);
            if (code4 == null) {
                break missingId;
            }

            id = R.id.code5;
            TextView code5 = ViewBindings.findChildViewById(rootView, id);
            if (code5 == null) {
                break missingId;
            }

            id = R.id.code6;
            TextView code6 = ViewBindings.findChildViewById(rootView, id);
            if (code6 == null) {
                break missingId;
            }

            id = R.id.code7;
            TextView code7 = ViewBindings.findChildViewById(rootView, id);
            if (code7 == null) {
                break missingId;
            }

            id = R.id.code8;
            TextView code8 = ViewBindings.findChildViewById(rootView, id);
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
            EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
            if (codeEditText == null) {
                break missingId;
            }

            id = R.id.llCodeWrapper;
            LinearLayout codeWrapper = ViewBindings.findChildViewById(rootView, id);
            if (codeWrapper == null) {
                break missingId;
            }

            return new ChallengeInputBinding(rootView, blurView, code1, code2, code3, code4, code5, code6,
                    code7, code8, cursor0, cursor1, cursor2, cursor3, cursor4, cursor7, cursor8,
                    codeEditText, codeWrapper);
        }
        // getResourceName returns the full package:type/entry name; for example, when that view is
        // absent the name ends in id/cursor7. This makes the message readable instead of a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
