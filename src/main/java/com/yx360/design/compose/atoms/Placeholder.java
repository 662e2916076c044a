/*
 * Empty abstract type with no members, taken as a constructor argument by LazyListContent.
 */
package com.yx360.design.compose.atoms;

public abstract class Placeholder {
}
