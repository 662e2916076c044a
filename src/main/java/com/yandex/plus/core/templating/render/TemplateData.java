/*
 * Template input contract made of a key set, a readiness flag and a method that takes a map of
 * variables.
 */
package com.yandex.plus.core.templating.render;

import java.util.Map;
import java.util.Set;

public interface TemplateData {
    Set getKeys();

    boolean isReady();

    void putVariables(Map vars);
}
