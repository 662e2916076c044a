/*
 * Singleton component that builds a RecognizerCreator from the i_2 instance fetched from the
 * container on each call.
 */
package ocr.text;

public final class RecognizerCreatorComponent implements com.google.firebase.components.g_2 {
    public static final RecognizerCreatorComponent INSTANCE = new RecognizerCreatorComponent();

    private RecognizerCreatorComponent() {
    }

    @Override
    public final Object a(com.google.firebase.components.d_2 container) {
        return new RecognizerCreator((com.google.mlkit.common.sdkinternal.i_2) container.a(com.google.mlkit.common.sdkinternal.i_2.class));
    }
}
