/*
 * Empty abstract class with no members or behavior.
 */
package com.lanvivan.conductor.impl.presentation.fragment;

public abstract class FragmentBase {
}
