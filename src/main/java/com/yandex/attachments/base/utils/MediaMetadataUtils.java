/*
 * Reads numeric metadata from a MediaMetadataRetriever and returns the caller's default when the
 * value is absent or not a number.
 */
package com.yandex.attachments.base.utils;

import android.media.MediaMetadataRetriever;

public final class MediaMetadataUtils {
    private MediaMetadataUtils() {}

    /**
     * extractMetadata returns null for an absent key, and parseInt(null) also throws
     * NumberFormatException, so both cases fall back to defValue.
     */
    public static int getIntMetadata(MediaMetadataRetriever metadataRetriever, int key, int defValue) {
        try {
            return Integer.parseInt(metadataRetriever.extractMetadata(key));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long getLongMetadata(MediaMetadataRetriever metadataRetriever, int key, long defValue) {
        try {
            return Long.parseLong(metadataRetriever.extractMetadata(key));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
