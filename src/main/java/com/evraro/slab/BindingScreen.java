package com.evraro.slab;

import android.view.View;

import app.host.views.HasRootView;

/**
 * Subclasses supply a binding, and the root view always comes from that binding's root.
 */
public abstract class BindingScreen extends Slab{
    protected abstract HasRootView getBinding();
    @Override
    public View getView() {
        // getBinding must be ready before getView is called, or this throws on a null binding.
        return getBinding().getRoot();
    }
}
