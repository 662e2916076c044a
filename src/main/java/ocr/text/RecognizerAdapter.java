/*
 * Forwards parse calls to the wrapped RecognizerImpl's createLogEvent, passing the count and
 * details through unchanged.
 */
package ocr.text;

import com.google.android.gms.internal.mlkit_vision_text_common.l5_2;
import com.google.android.gms.internal.mlkit_vision_text_common.t1_2;
import com.google.android.gms.internal.mlkit_vision_text_common.z7_2;

public final class RecognizerAdapter {
    public final RecognizerImpl recognizer;

    public RecognizerAdapter(RecognizerImpl recognizerImpl) {
        this.recognizer = recognizerImpl;
    }

    public final z7_2 parse(Object obj, int i, l5_2 details) {
        // The untyped input is cast to t1_2, so any other type fails with ClassCastException.
        return this.recognizer.createLogEvent((t1_2) obj, i, details);
    }
}
