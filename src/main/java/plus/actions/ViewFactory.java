/*
 * Builds an Action2 from BduiData and a BlockState.
 */
package plus.actions;

import dispatch.Action2;
import dispatch.BlockState;
import plus.features.BduiData;

public interface ViewFactory {
    Action2 create(BduiData data, BlockState blockState);
}
