/*
 * Connection callbacks for open, message, failure and close. Each is given a SelreliaContext, and
 * message and failure also carry a string.
 */
package app.tracker;

import app.melmenex.SelreliaContext;

public interface TrackerListener {
    void onOpen(SelreliaContext selreliaContext);
    void onMessage(SelreliaContext selreliaContext, String str);
    void onFailure(SelreliaContext selreliaContext, String str);
    void onClose(SelreliaContext selreliaContext);
}
