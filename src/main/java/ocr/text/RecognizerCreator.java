/*
 * Creates a RecognizerImpl from RecognizerOptions. The logger is looked up by the options' logging
 * name, the context comes from the injected provider, and the detector is chosen from the Play
 * services version and the thick-client flag.
 */
package ocr.text;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_text_common.K7_2;
import com.google.android.gms.internal.mlkit_vision_text_common.V7_2;

import ocr.RecognizerOptions;

public final class RecognizerCreator extends com.google.mlkit.common.sdkinternal.e_2 {
    private final com.google.mlkit.common.sdkinternal.i_2 contextProvider;

    public RecognizerCreator(com.google.mlkit.common.sdkinternal.i_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    protected final Object a(Object obj) {
        // The input must be RecognizerOptions, or the cast throws ClassCastException.
        RecognizerOptions options = (RecognizerOptions) obj;
        K7_2 logger = V7_2.b(options.getLoggingName());
        // This single context serves both the version check and the constructor of whichever
        // detector is picked.
        Context context = this.contextProvider.b();
        // Older Google Play services get the legacy detector unless the thick client is requested
        return new RecognizerImpl(logger, (com.google.android.gms.common.d_2.h().b(context) < 204700000 && !options.isThickClient()) ? new LegacyDetector(context) : new CloudDetector(context, options, logger), options);
    }
}
