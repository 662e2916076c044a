/*
 * Turns a query into a two-entry map, with queryPath set to its path and queryParams set to its
 * params' toString; a null query gives an empty map.
 */
package document;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import query.DocumentQuery;

public abstract class QueryMapper {
    public static final Map toQueryMap(DocumentQuery documentQuery) {
        Map mapOf;
        if (documentQuery != null && (mapOf = MapsKt.mapOf(TuplesKt.to("queryPath", documentQuery.getPath()),
                TuplesKt.to("queryParams", documentQuery.getParams().toString()))) != null) {
            return mapOf;
        }
        return MapsKt.emptyMap();
    }
}
