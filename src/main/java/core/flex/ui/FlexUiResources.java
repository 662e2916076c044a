/*
 * Empty class whose private constructor prevents instances from outside.
 */
package core.flex.ui;

public final class FlexUiResources {
    private FlexUiResources() {
    }
}
