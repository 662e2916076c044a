/*
 * Adapts Material's untyped slider change callback to BookReaderSettingsView's static handler. It
 * passes along the stored view, the slider, the new value and whether the user made the change.
 */
package com.lanvivan.reader.book.ui.widget;

import com.google.android.material.slider.Slider;
import com.google.android.material.slider.BaseOnChangeListener;

public final class SettingsSliderListener implements BaseOnChangeListener {
    public final BookReaderSettingsView settingsView;

    public SettingsSliderListener(BookReaderSettingsView bookReaderSettingsView) {
        this.settingsView = bookReaderSettingsView;
    }

    @Override
    public final void onValueChange(Object obj, float f, boolean z) {
        // The listener interface is used raw, so the slider arrives as Object; attaching this
        // listener to anything but a Slider throws ClassCastException here.
        onSliderChanged((Slider) obj, f, z);
    }

    public final void onSliderChanged(Slider slider, float f, boolean z) {
        BookReaderSettingsView.onSliderValueChange(settingsView, slider, f, z);
    }
}
