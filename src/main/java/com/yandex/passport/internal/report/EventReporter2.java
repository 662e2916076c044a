/*
 * Contract with three entry points: diagnostics and events, each a name plus a string map, and
 * ReportError entries.
 */
package com.yandex.passport.internal.report;

import java.util.Map;

public interface EventReporter2 {
    void reportDiagnostic(String str, Map<String, String> map);

    void reportEvent(String str, Map<String, String> map);

    void reportEntry(ReportError reportError);
}
