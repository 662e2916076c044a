/*
 * Carries the six flags that decide how the bottom button bar is drawn: the sync button's text
 * form and loading state, whether a recap exists, two tooltips and the rebranding flag. Instances
 * never change after construction, so a new screen state needs a new object. Because equals
 * compares every flag, two instances holding the same six values count as the same state.
 */
package app.bottombuttons;

/**
 * Состояние отображения нижних кнопок и их индикаторов.
 *
 * Вход: флаг отображения текстовой кнопки синхронизации, признак загрузки, признак наличия recap,
 * признаки показа тултипов и флаг применённого ребрендинга.
 * <br/>
 * Как работает: это иммутабельный data-класс, все поля участвуют в `equals/hashCode`.
 */

public final class BottomButtonsState
{
    /**
     * Fields are declared alphabetically, while the constructor, equals, hashCode and toString all
     * use constructor order instead.
     */
    private final boolean aiCometRebrandingApplied;
    private final boolean hasRecap;
    private final boolean isRecapTooltipVisible;
    private final boolean showAliceTooltip;
    private final boolean showTextSyncButton;
    private final boolean syncButtonIsLoading;

    /**
     * All six parameters are positional booleans, so callers must pass them in exactly this order;
     * swapping two still compiles and silently yields a wrong state.
     */
    public BottomButtonsState(boolean showTextSyncButton, boolean syncButtonIsLoading, boolean hasRecap, boolean isRecapTooltipVisible, boolean showAliceTooltip, boolean aiCometRebrandingApplied)
    {
        this.showTextSyncButton = showTextSyncButton;
        this.syncButtonIsLoading = syncButtonIsLoading;
        this.hasRecap = hasRecap;
        this.isRecapTooltipVisible = isRecapTooltipVisible;
        this.showAliceTooltip = showAliceTooltip;
        this.aiCometRebrandingApplied = aiCometRebrandingApplied;
    }

    public final boolean getAiCometRebrandingApplied()
    {
        return this.aiCometRebrandingApplied;
    }

    public final boolean getHasRecap()
    {
        return this.hasRecap;
    }

    public final boolean getShowAliceTooltip()
    {
        return this.showAliceTooltip;
    }

    public final boolean getShowTextSyncButton()
    {
        return this.showTextSyncButton;
    }

    public final boolean getSyncButtonIsLoading()
    {
        return this.syncButtonIsLoading;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        // A null argument fails this instanceof check and yields false; since the class is final,
        // no subclass can make equality asymmetric.
        if (!(obj instanceof BottomButtonsState)) {
            return false;
        }
        BottomButtonsState bottomButtonsState = (BottomButtonsState) obj;
        if (this.showTextSyncButton != bottomButtonsState.showTextSyncButton) {
            return false;
        }
        if (this.syncButtonIsLoading != bottomButtonsState.syncButtonIsLoading) {
            return false;
        }
        if (this.hasRecap != bottomButtonsState.hasRecap) {
            return false;
        }
        if (this.isRecapTooltipVisible != bottomButtonsState.isRecapTooltipVisible) {
            return false;
        }
        if (this.showAliceTooltip != bottomButtonsState.showAliceTooltip) {
            return false;
        }
        return this.aiCometRebrandingApplied == bottomButtonsState.aiCometRebrandingApplied;
    }

    /**
     * The getter name drops the is prefix that the field carries.
     */
    public final boolean getRecapTooltipVisible()
    {
        return this.isRecapTooltipVisible;
    }

    @Override
    public int hashCode()
    {
        // Folds the flags with multiplier 31 in constructor order, covering the same fields equals
        // compares. Boolean.hashCode gives 1231 for true and 1237 for false, so two states
        // differing only in aiCometRebrandingApplied differ in hash by exactly 6.
        return (((((((((Boolean.hashCode(this.showTextSyncButton) * 31) + Boolean.hashCode(this.syncButtonIsLoading)) * 31) + Boolean.hashCode(this.hasRecap)) * 31) + Boolean.hashCode(this.isRecapTooltipVisible)) * 31) + Boolean.hashCode(this.showAliceTooltip)) * 31) + Boolean.hashCode(this.aiCometRebrandingApplied);
    }

    @Override
    public String toString()
    {
        // Lists all six flags by name in constructor order, so two printed states can be compared
        // field by field.
        return "BottomButtonsState(showTextSyncButton=" + this.showTextSyncButton + ", syncButtonIsLoading=" + this.syncButtonIsLoading + ", hasRecap=" + this.hasRecap + ", isRecapTooltipVisible=" + this.isRecapTooltipVisible + ", showAliceTooltip=" + this.showAliceTooltip + ", aiCometRebrandingApplied=" + this.aiCometRebrandingApplied + ")";
    }
}
