/*
 * Empty abstract type with no members, taken as a constructor argument elsewhere in this package.
 */
package com.yx360.design.compose.atoms;

public abstract class ComposeBase {
}
