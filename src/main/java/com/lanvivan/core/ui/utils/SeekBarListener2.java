package com.lanvivan.core.ui.utils;

import android.widget.SeekBar;

/**
 * Seek bar change listener with a default no-op implementation.
 */
public interface SeekBarListener2 extends SeekBar.OnSeekBarChangeListener {

    /**
     * Default no-op implementations.
     */
    abstract class SeekBarListenerDefaults {

        /**
         * Does nothing, so implementers can rely on it without side effects when they don't
         * override a callback.
         */
        public static void applyDefaults(SeekBarListener2 instance, SeekBar seekBar) {
        }
    }

}
