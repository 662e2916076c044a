/*
 * Contract that resolves a Uri into the MediaSource describing it.
 */
package app.files;

import android.net.Uri;

public interface MediaSourceResolver {
    MediaSource resolve(Uri uri);
}
