/*
 * Lifecycle callbacks for a Showcase through start, pause, resume, stop and finish; errors also
 * carry a ContentFilter.
 */
package pay.events;

import app.section.ContentFilter;
import app.showcase.Showcase;

public interface PurchaseEventListener {
    void onFinished(Showcase showcase);

    void onPaused(Showcase showcase);

    void onResumed(Showcase showcase);

    void onStarted(Showcase showcase);

    void onError(Showcase showcase, ContentFilter contentFilter);

    void onStopped(Showcase showcase);
}
