/*
 * Empty abstract class with no members to inherit.
 */
package com.lanvivan.obreNia;

public abstract class ObreNiaRouteBase {
}
