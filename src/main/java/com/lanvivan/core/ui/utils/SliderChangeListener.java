/*
 * Adapts a Material Slider change callback to a two-argument function: each change passes on only
 * the new value and whether the user caused it, and the Slider itself is dropped.
 */
package com.lanvivan.core.ui.utils;

import com.google.android.material.slider.Slider;

import kotlin.jvm.functions.Function2;

public final class SliderChangeListener implements Slider.OnChangeListener {

    public final Function2 listener;

    public SliderChangeListener(Function2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        dispatchValueChange(slider, value, fromUser);
    }

    public final void dispatchValueChange(Slider slider, float value, boolean fromUser) {
        listener.invoke(value, fromUser);
    }
}
