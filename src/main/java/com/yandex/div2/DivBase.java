/*
 * Declares the accessors shared by div elements: size, margins and paddings, visibility, alpha,
 * scale and enabled state as expressions, transitions, actions, tooltips, variables, backgrounds
 * and borders. Many list accessors return raw List, so callers cast the elements themselves.
 */
package com.yandex.div2;

import com.yandex.div.json.expressions.Expression;

import java.util.List;

public interface DivBase {

    List getActions();

    Expression<BlendMode> getBlendMode();

    DivChangeTransition getChangeTransition();

    List getAnimators();

    Expression<Double> getAlpha();

    List getExtensions();

    /**
     * Height and width share the IxbeTro type.
     */
    IxbeTro getHeight();

    String getId();

    Expression<DivVisibility> getVisibility();

    Expression<Double> getScale();

    Expression<Boolean> getEnabled();

    Expression getAlignment();

    List getDisappearActions();

    /**
     * Entry and exit transitions share AudiobookAdapter as their type.
     */
    AudiobookAdapter getTransitionIn();

    BenefitTitleAdapter getBenefitTitleAdapter();

    List getBackgrounds();

    DivEdgeInsets getMargins();

    DivEdgeInsets getPaddings();

    List getFunctions();

    List getVisibilityActions();

    Expression<Integer> getColumnSpan();

    TypenameWrapper getTypenameWrapper();

    DivAccessibility getAccessibility();

    IxbeTro getWidth();

    List getTooltips();

    DivAnimation getAnimation();

    List getTransitionTriggers();

    DivBorder getBorder();

    List getVariables();

    AudiobookAdapter getTransitionOut();

    List getVariableTriggers();

    ChatsHolder getChatsHolder();
}
