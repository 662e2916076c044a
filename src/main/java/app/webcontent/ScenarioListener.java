/*
 * Callbacks keyed by scenario id for loaded, cancelled and error outcomes.
 */
package app.webcontent;

public interface ScenarioListener {

    void onError(String scenarioId, Throwable error);

    void onScenarioLoaded(String scenarioId);

    void onScenarioCancelled(String scenarioId);
}
