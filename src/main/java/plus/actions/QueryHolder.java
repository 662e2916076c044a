/*
 * An Action2 that also carries a main Query and a refresh Query.
 */
package plus.actions;

import com.yandex.plus.bdui.query.Query;

import dispatch.Action2;

public interface QueryHolder extends Action2 {
    Query getQuery();

    Query getRefreshQuery();
}
