package app.evsanix

import android.graphics.drawable.Drawable
import com.yandex.div.core.g_2
import evsanix.bridge.ImageStubProvider

internal class PlaceholderImageProvider(
    imageStubProvider: ImageStubProvider,
) : g_2 {

    // No placeholder is produced; every request fails.
    override fun a(imageId: Int): Drawable {
        // Any placeholder request throws NullPointerException, and the stub provider passed in is
        // never consulted.
        throw NullPointerException()
    }
}
