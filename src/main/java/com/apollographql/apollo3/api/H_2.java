/*
 * Narrows C_2, and its nested a_2 marker, adding no members.
 */
package com.apollographql.apollo3.api;

public interface H_2 extends C_2 {
    public interface a_2 extends C_2.a_2 {
    }
}
