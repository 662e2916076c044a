package com.yandex.plus.bdui;

import search.AdminsSearchManager;

final class ScenarioResultPayload extends AdminsSearchManager {

    /**
     * Single shared instance; the private constructor stops any other from being created.
     */
    public static final ScenarioResultPayload INSTANCE = new ScenarioResultPayload();

    private ScenarioResultPayload() {
        // Fixed label handed to the parent type for this payload.
        super("Scenario result payload");
    }
}
