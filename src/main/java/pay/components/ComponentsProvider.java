/*
 * Supplies a Components instance on request; ComponentsFactory builds a new one each call.
 */
package pay.components;

import componentsapi.Components;

public interface ComponentsProvider {
    Components createComponents();
}
