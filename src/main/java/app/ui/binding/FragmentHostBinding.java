/*
 * Binds a screen made of a MaterialToolbar and a FragmentContainerView under a LinearLayout root.
 * The one-argument inflate delegates to inflateInto with no parent and no attaching. inflateInto
 * optionally adds the new root to a parent. Both paths end in bind, which finds the container and
 * then the toolbar and throws NullPointerException naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.lanvivan.R;

public final class FragmentHostBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final FragmentContainerView fragmentContainer;
    public final MaterialToolbar toolbar;
    /**
     * bind fills this with the same LinearLayout as the root, so contentLayout and getRoot() are
     * one object.
     */
    public final LinearLayout contentLayout;

    private FragmentHostBinding(LinearLayout linearLayout, FragmentContainerView fragmentContainerView, MaterialToolbar materialToolbar, LinearLayout linearLayout2) {
        this.rootLayout = linearLayout;
        this.fragmentContainer = fragmentContainerView;
        this.toolbar = materialToolbar;
        this.contentLayout = linearLayout2;
    }

    public static FragmentHostBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent no parent layout params are applied. Because attaching is false,
        // addView is never called on null.
        return inflateInto(layoutInflater, null, false);
    }

    public static FragmentHostBinding inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_messenger, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentHostBinding bind(View view) {
        // Only two lookups run. If the container exists but the toolbar does not, i is
        // R.id.messengerToolbar at the throw.
        int i = R.id.fragmentContainer;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentContainer);
        if (fragmentContainerView != null) {
            i = R.id.messengerToolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.messengerToolbar);
            if (materialToolbar != null) {
                // The root doubles as contentLayout, so it needs no lookup and i is not updated
                // for it. A non-LinearLayout root throws ClassCastException here.
                LinearLayout linearLayout = (LinearLayout) view;
                return new FragmentHostBinding(linearLayout, fragmentContainerView, materialToolbar, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
