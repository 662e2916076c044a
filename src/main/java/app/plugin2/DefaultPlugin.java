/*
 * An empty Plugin implementation that adds no members or state of its own.
 */
package app.plugin2;

import plugins.Plugin;

public final class DefaultPlugin implements Plugin {
}
