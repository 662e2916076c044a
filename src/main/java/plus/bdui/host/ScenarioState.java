/*
 * Mutable holder for a scenario's id, its query and a retry counter. All three are set at
 * construction and can be replaced through setters.
 */
package plus.bdui.host;

import com.yandex.plus.bdui.query.Query;

public final class ScenarioState {
    /**
     * A boxed Long, so the id may be null.
     */
    private Long scenarioId;
    private Query query;
    /**
     * Nothing here changes the count by itself; callers read it and write back an updated value.
     */
    private int retryCount;

    public final int getRetryCount() {
        return retryCount;
    }

    public final Query getQuery() {
        return query;
    }

    public final Long getScenarioId() {
        return scenarioId;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setQuery(Query query) {
        this.query = query;
    }

    public final void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public ScenarioState(Long scenarioId, Query query, int retryCount) {
        this.scenarioId = scenarioId;
        this.query = query;
        this.retryCount = retryCount;
    }
}
