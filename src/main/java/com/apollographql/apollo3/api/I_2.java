/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.apollographql.apollo3.api;

public interface I_2 {
}
