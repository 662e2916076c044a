package com.yandex.plus.bdui.query;

import android.os.Parcel;

import java.util.Map;

/**
 * Parcels a query's body (a JSON-like map of strings, numbers, booleans, lists and maps); a null
 * body stays null. Single instance; the constructor is private.
 */
final class QueryBody {

    public static final QueryBody INSTANCE = new QueryBody();

    private QueryBody() {
    }

    static void write(Map<String, Object> body, Parcel dest, int flags) {
        dest.writeValue(body);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> create(Parcel parcel) {
        return (Map<String, Object>) parcel.readValue(QueryBody.class.getClassLoader());
    }
}
