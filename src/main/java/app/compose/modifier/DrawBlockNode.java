/*
 * Compose draw modifier node that runs a caller-supplied block on the ContentDrawScope and then
 * draws the wrapped content. setBlock swaps the block for later draws.
 */
package app.compose.modifier;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

import kotlin.jvm.functions.Function1;

public final class DrawBlockNode extends Modifier.Node implements DrawModifierNode {
    private Function1 block;

    public DrawBlockNode(Function1 block) {
        this.block = block;
    }

    public final void setBlock(Function1 function1) {
        this.block = function1;
    }

    @Override
    public void draw(ContentDrawScope contentDrawScope) {
        // The block runs before drawContent, so whatever it paints ends up underneath the content;
        // swapping these two lines would paint it on top.
        this.block.invoke(contentDrawScope);
        contentDrawScope.drawContent();
    }
}
