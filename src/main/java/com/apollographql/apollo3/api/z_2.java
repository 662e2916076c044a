/*
 * Narrows C_2 with no added members of its own.
 */
package com.apollographql.apollo3.api;

public interface z_2 extends C_2 {
}
