/*
 * Singleton Firebase component that constructs a new RecognizerFactory from the RecognizerCreator
 * and d_2 instances fetched from the container on each call.
 */
package ocr.text;

public final class RecognizerFactoryComponent implements com.google.firebase.components.g_2 {
    public static final RecognizerFactoryComponent INSTANCE = new RecognizerFactoryComponent();

    private RecognizerFactoryComponent() {
    }

    @Override
    public final Object a(com.google.firebase.components.d_2 container) {
        return new RecognizerFactory((RecognizerCreator) container.a(RecognizerCreator.class),
                (com.google.mlkit.common.sdkinternal.d_2) container.a(com.google.mlkit.common.sdkinternal.d_2.class));
    }
}
