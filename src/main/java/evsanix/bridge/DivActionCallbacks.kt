/*
 * Declares the callbacks an action handler receives for interactions on a view, each given the
 * action, an expression resolver, the view and that view's log id. onClick, onLongClick,
 * onHoverChange, onFocusChange and onScroll have empty default bodies, so an implementation may
 * ignore them. onSelectionChange, onSwipe, onDrag and onTouch have no body and must be
 * implemented.
 */
package evsanix.bridge

import android.view.View

interface DivActionCallbacks {
    fun onClick(
        action: DivAction2,
        expressionResolver: ExpressionResolver,
        view: View,
        viewLogId: String
    ) {
    }

    /**
     * isSelected, like isHovered and hasFocus below, carries the new state after the change.
     */
    fun onSelectionChange(
        action: DivAction2,
        expressionResolver: ExpressionResolver,
        view: View,
        viewLogId: String,
        isSelected: Boolean
    )

    fun onLongClick(
        action: DivAction2,
        expressionResolver: ExpressionResolver,
        view: View,
        viewLogId: String
    ) {
    }

    fun onHoverChange(
        action: DivAction2,
        expressionResolver: ExpressionResolver,
        view: View,
        viewLogId: String,
        isHovered: Boolean
    ) {
    }

    fun onFocusChange(
        action: DivAction2,
        expressionResolver: ExpressionResolver,
        view: View,
        viewLogId: String,
        hasFocus: Boolean
    ) {
    }

    fun onScroll(
        action: DivAction2,
        expressionResolver: ExpressionResolver,
        view: View,
        viewLogId: String
    ) {
    }

    fun onSwipe(
        action: DivAction2,
        expressionResolver: ExpressionResolver,
        view: View,
        viewLogId: String
    )

    fun onDrag(
        action: DivAction2,
        expressionResolver: ExpressionResolver,
        view: View,
        viewLogId: String
    )

    fun onTouch(
        action: DivAction2,
        expressionResolver: ExpressionResolver,
        view: View,
        viewLogId: String
    )
}
