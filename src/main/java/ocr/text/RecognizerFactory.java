/*
 * Builds a TextRecognizer per options from three parts: the creator's RecognizerImpl,
 * sdkProvider's product for the options' executor, and a logger looked up by logging name.
 */
package ocr.text;

import com.google.android.gms.internal.mlkit_vision_text_common.V7_2;

import ocr.RecognizerOptions;
import ocr.RecognizerResult;

public final class RecognizerFactory {
    private final RecognizerCreator creator;
    private final com.google.mlkit.common.sdkinternal.d_2 sdkProvider;

    RecognizerFactory(RecognizerCreator creator, com.google.mlkit.common.sdkinternal.d_2 sdkProvider) {
        this.creator = creator;
        this.sdkProvider = sdkProvider;
    }

    public final RecognizerResult create(RecognizerOptions options) {
        // The creator's result is cast to RecognizerImpl.
        return new TextRecognizer((RecognizerImpl) this.creator.b(options), this.sdkProvider.a(options.getExecutor()), V7_2.b(options.getLoggingName()), options);
    }
}
