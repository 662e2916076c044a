/*
 * Holds no members, and its private constructor keeps it from being instantiated.
 */
package com.lanvivan.feature.reader2.synthesis.api;

public final class SynthesisApiResources {

    private SynthesisApiResources() {
    }
}
