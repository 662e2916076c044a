/*
 * Turns a content filter into analytics event parameters. A null filter or the All filter gives an
 * empty map. A ByType filter gives a one-entry map under "content_type" that holds the matching
 * analytics content type.
 */
package app.analytics17;

import com.lanvivan.analytics.evgen.EvgenAnalytics;
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.section.ContentFilter;

public abstract class ContentFilterAnalytics {

    public static final Map contentParams(ContentFilter contentFilter) {
        if (contentFilter != null) {
            if (contentFilter instanceof ContentFilter.All) {
                return MapsKt.emptyMap();
            }
            // A ContentFilter that is neither All nor ByType fails here instead of quietly
            // yielding an empty map.
            if (!(contentFilter instanceof ContentFilter.ByType)) {
                throw new NoWhenBranchMatchedException();
            }
            ShowcaseContentFilterType type = ((ContentFilter.ByType) contentFilter).getType();
            EvgenAnalytics.lanvivan_content_type contentType;
            // Each showcase type maps to one analytics value; for example, a ByType filter with
            // AUDIOBOOK yields the map {"content_type" -> Audiobook}. A type without a case throws
            // NoWhenBranchMatchedException.
            switch (type) {
                case TEXTBOOK:
                    contentType = EvgenAnalytics.lanvivan_content_type.Book;
                    break;
                case AUDIOBOOK:
                    contentType = EvgenAnalytics.lanvivan_content_type.Audiobook;
                    break;
                case COMICBOOK:
                    contentType = EvgenAnalytics.lanvivan_content_type.Comics;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return MapsKt.mapOf(TuplesKt.to("content_type", contentType));
        }
        return MapsKt.emptyMap();
    }
}
