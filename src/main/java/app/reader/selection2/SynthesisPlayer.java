/*
 * Playback contract for text synthesis positioned by Cfi values. applyCfi and fetchCfi take a
 * Continuation and return Object, which is how Kotlin suspend functions appear to Java. Selection
 * rectangles are exposed as a StateFlow.
 */
package app.reader.selection2;

import com.lanvivan.feature.cfi.Cfi;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface SynthesisPlayer {

    Object applyCfi(Cfi cfi, boolean autoPlay, Continuation continuation);

    void release();

    Object fetchCfi(Cfi cfi, Continuation continuation);

    boolean isPlaying();

    StateFlow<SelectionRects> states();

    void reset();

    boolean isLoading();
}
