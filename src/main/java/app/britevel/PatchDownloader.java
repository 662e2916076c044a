package app.britevel;

import com.yandex.div.core.view2.j_2;

import loading.LoadReference;

public interface PatchDownloader {

    LoadReference download(j_2 divView, String url, PatchContext context);

    /**
     * Placeholder used when no downloader is configured; any download attempt fails immediately
     * with an AssertionError instead of returning a reference.
     */
    PatchDownloader DEFAULT = (divView, url, context) -> {
        throw new AssertionError(
                "To load patch you must provide implementation of DivDownloader to your DivConfiguration. ");
    };
}
