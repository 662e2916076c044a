/*
 * Converts SDK TaggedUrl values into a TrustedUrl array, keeping each URL string and its tags.
 */
package com.yandex.payment.sdk.ui.common;

import com.yandex.xplat.payment.sdk.TaggedUrl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * mapper to {@link TrustedUrl} array
 */
public abstract class TrustedUrlMapper {

    public static final TrustedUrl[] mapToTrustedUrls(final List<TaggedUrl> urls) {
        return convertToTrustedUrls(urls);
    }

    private static TrustedUrl[] convertToTrustedUrls(final List<TaggedUrl> urls) {
        // Because a List is a Collection, collectionSizeOrDefault returns the list's size, so the
        // buffer is sized once; the 10 is used only for a non-collection input.
        final Collection tmp = new ArrayList<TrustedUrl>(CollectionsKt.collectionSizeOrDefault(urls, 10));
        // The input order is kept, and an empty list yields a zero-length array.
        for (final TaggedUrl url : urls) {
            tmp.add(new TrustedUrl(url.getUrl(), url.getTags()));
        }
        // Passing a TrustedUrl[0] makes toArray return a TrustedUrl[], which is why the cast below
        // succeeds.
        final Object[] instance = tmp.toArray(new TrustedUrl[0]);
        final TrustedUrl[] result = (TrustedUrl[]) instance;

        return result;
    }
}
