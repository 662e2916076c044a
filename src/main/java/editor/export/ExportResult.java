/*
 * Holds an export's result map and hands it out once; later takeResult calls return null.
 */
package editor.export;

import java.util.Map;

public class ExportResult {

    private Map result;

    ExportResult(Map result) {
        this.result = result;
    }

    public Map takeResult() {
        Map result = this.result;
        this.result = null;
        return result;
    }
}
