/*
 * Writes a TraceState as comma-joined key=value pairs, returning "" when it holds no entries.
 */
package trace.baggage;

import io.opentelemetry.api.trace.TraceState;

import java.util.regex.Pattern;

public final class BaggageSerializer {
    public static String serialize(TraceState traceState) {
        if(traceState.isEmpty()) return "";
        StringBuilder sb = new StringBuilder(512);
        // Entries appear in forEach order; for example, entries a=1 and b=2 give "a=1,b=2".
        traceState.forEach((k, v) -> { 
            // The builder starts empty, so a comma goes only before the second and later entries.
            if(sb.length()!=0) sb.append(',');
            sb.append(k);
            sb.append('=');
            sb.append(v);
        });
        return sb.toString();
    }

    private BaggageSerializer(){}

    private static final java.util.regex.Pattern ENTRY_DELIMITER = Pattern.compile("[ \t]*,[ \t]*");
}
