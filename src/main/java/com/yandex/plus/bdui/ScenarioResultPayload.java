/*
 * Writes a payload map into a Parcel with writeValue and reads it back with readValue, so the two
 * calls must sit at matching positions in the parcel's write and read order.
 */
package com.yandex.plus.bdui;

import android.os.Parcel;

import java.util.Map;

/**
 * Parcels a scenario result's payload map; a null payload stays null.
 */
final class ScenarioResultPayload {

    public static final ScenarioResultPayload INSTANCE = new ScenarioResultPayload();

    private ScenarioResultPayload() {
    }

    /**
     * The flags argument is accepted but not passed on.
     */
    static void writePayload(Map<String, Object> payload, Parcel dest, int flags) {
        dest.writeValue(payload);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> readPayload(Parcel parcel) {
        // The class loader lets readValue resolve Parcelable or Serializable values inside the
        // map, and the unchecked cast relies on a map having been written at this position.
        return (Map<String, Object>) parcel.readValue(ScenarioResultPayload.class.getClassLoader());
    }
}
