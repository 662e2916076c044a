/*
 * Shares its simple name with the Compose DrawModifierNode but is a separate Modifier.Element that
 * draws into an app.drawing3 LayerDrawScope.
 */
package app.compose.modifier;

import androidx.compose.ui.Modifier;

import app.drawing3.LayerDrawScope;

public interface DrawModifierNode extends Modifier.Element {
    void draw(LayerDrawScope layerDrawScope);
}
