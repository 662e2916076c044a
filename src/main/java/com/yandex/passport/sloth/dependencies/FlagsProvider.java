/*
 * Answers boolean flag queries keyed by a string name. Two checks also take an Environment, and
 * isEnabledAfter adds a long id.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.core.Environment;

public interface FlagsProvider {
    boolean isDebugOn(String value);

    boolean isEnabledAfter(String value, Environment environment, long id);

    boolean isEnabledFor(String value, Environment environment);

    boolean isExperimentOn(String value);

    boolean isFeatureOn(String value);

    boolean isOverrideOn(String value);

    boolean isSandboxOn(String value);
}
