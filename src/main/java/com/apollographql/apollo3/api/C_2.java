/*
 * Contract for a named item that writes itself and exposes an adapter.
 */
package com.apollographql.apollo3.api;

public interface C_2 extends v {
    String name();

    @Override
    void a(T3.d_2 writer, p_2 adapters);

    b_2 adapter();

    String G();

    String H();

    public interface a_2 {
    }
}
