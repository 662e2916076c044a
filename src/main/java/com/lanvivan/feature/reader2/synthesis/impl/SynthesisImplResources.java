/*
 * Holds no members, and its private constructor keeps it from being instantiated.
 */
package com.lanvivan.feature.reader2.synthesis.impl;

public final class SynthesisImplResources {

    private SynthesisImplResources() {
    }
}
