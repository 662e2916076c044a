/*
 * Panel contract: reports attachment and view, takes Function3 content, and binds to a Slab,
 * returning a host.
 */
package com.evraro.slab;

import android.view.View;

import kotlin.jvm.functions.Function3;

public interface PanelHost {
    boolean isAttached();
    View getView();
    void setContent(Function3 content);
    PanelHost bindTo(Slab s);
}
