/*
 * Two-way adapter: reads a value from JSON, writes one out.
 */
package com.apollographql.apollo3.api;

import com.apollographql.apollo3.api.json.JsonReader;

public interface b_2 {
    Object a(JsonReader reader, p_2 adapters);

    void b(T3.d_2 writer, p_2 adapters, Object value);
}
