/*
 * Singleton wrapper over Android's Trace sections. begin opens a section and returns a null token,
 * and end ignores its token.
 */
package app.compose.util;

import android.os.Trace;

public final class TraceSection {
    public final static TraceSection INSTANCE = new TraceSection();
    
    private TraceSection() {
    }

    public final Object begin(String sectionName) {
        Trace.beginSection(sectionName);
        return null;
    }

    public final void end(Object token) {
        // Closes the most recent section begun on the calling thread, so calls must pair on one
        // thread.
        Trace.endSection();
    }
}
