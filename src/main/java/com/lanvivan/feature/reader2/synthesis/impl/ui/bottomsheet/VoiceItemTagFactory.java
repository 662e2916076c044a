/*
 * Builds a per-voice tag by appending the index to a fixed prefix, so an index of 3 gives
 * SynthesisBottomSheet_VoiceItem_3.
 */
package com.lanvivan.feature.reader2.synthesis.impl.ui.bottomsheet;

public final class VoiceItemTagFactory {
    public static final VoiceItemTagFactory INSTANCE = new VoiceItemTagFactory();

    private VoiceItemTagFactory() {
    }

    public final String voiceItemTag(int i) {
        return "SynthesisBottomSheet_VoiceItem_" + i;
    }
}
