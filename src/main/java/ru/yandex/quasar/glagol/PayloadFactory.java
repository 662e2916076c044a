// Stand-in for the speaker library glagol (the maker's, which no registry serves); it names the app's
// device.* interfaces, so it stands in the tree instead of stubs/. No speaker is reachable from this machine.
package ru.yandex.quasar.glagol;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import device.Request;

/**
 * Stand-in for the speaker library glagol (the maker's, which no registry serves): builds the
 * commands sent to a speaker, each a named command with its parameters.
 */
public final class PayloadFactory {

    /** One command for a speaker. */
    public static final class Payload implements Request {
        private final String command;
        private final Map<String, Object> params;

        Payload(String command, Map<String, Object> params) {
            this.command = command;
            this.params = Collections.unmodifiableMap(params);
        }

        public String getCommand() { return command; }

        public Map<String, Object> getParams() { return params; }

        @Override
        public String toString() { return command + params; }
    }

    private static Payload payload(String command, Object... keysAndValues) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return new Payload(command, params);
    }

    public Request getPlayPayload() { return payload("play"); }

    public Request getStopPayload() { return payload("stop"); }

    public Request getNextPayload() { return payload("next"); }

    public Request getPrevPayload() { return payload("prev"); }

    public Request getPingPayload() { return payload("ping"); }

    /** Seeks to the given offset from the start, in seconds. */
    public Request getRewindPayload(double offsetSec) { return payload("rewind", "position", offsetSec); }

    public Request getPlayMusicPayload(String type, String id, double offsetSec, String startFromId, Integer startFromPosition,
                                       String from) {
        return payload("playMusic", "type", type, "id", id, "offset", offsetSec, "startFromId", startFromId,
                "startFromPosition", startFromPosition, "from", from);
    }

    /** Volume 0..1. */
    public Request getSetVolumePayload(double volume) { return payload("setVolume", "volume", volume); }
}
