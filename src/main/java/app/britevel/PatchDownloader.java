/*
 * Contract for starting a patch download for a Div2View and returning its LoadReference.
 */
package app.britevel;

import com.yandex.div.core.images.LoadReference;
import com.yandex.div.core.view2.Div2View;

public interface PatchDownloader {

    LoadReference download(Div2View divView, String url, PatchContext context);

    /**
     * Fallback that throws AssertionError on every call, so a download attempted without a real
     * implementation stops at once.
     */
    PatchDownloader DEFAULT = (divView, url, context) -> {
        throw new AssertionError(
                "To load patch you must provide implementation of DivDownloader to your DivConfiguration. ");
    };
}
