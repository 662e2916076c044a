/*
 * Holds one Function1 block that is set in the constructor and can only be read back through
 * getBlock, because the class has no setter.
 */
package app.compose.modifier;

import kotlin.jvm.functions.Function1;

public final class BlockHolder {
    private Function1 block;

    public BlockHolder(Function1 function1) {
        this.block = function1;
    }

    public final Function1 getBlock() {
        return this.block;
    }
}
