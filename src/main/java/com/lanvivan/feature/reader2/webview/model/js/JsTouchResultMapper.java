/*
 * Turns a RawJsTouchResult into a JsCommand. toJsTouchAction reads the result's type, turns it
 * into a small case number through the WhenMappings table, and builds the matching command from
 * the one field that type needs. It throws IllegalStateException when that field is missing. A
 * null result, a null type, or a type with no table entry all end in Unknown.
 */
package com.lanvivan.feature.reader2.webview.model.js;

import android.graphics.Rect;

import reader.geometry.PointRectMapper;

public abstract class JsTouchResultMapper {

    public static final JsCommand toJsTouchAction(RawJsTouchResult rawJsTouchResult) {
        // A null result gives a null type, which becomes -1 below, so no getter is ever called on
        // a null result.
        RawJsTouchResult.TouchType type = rawJsTouchResult != null ? rawJsTouchResult.getType() : null;
        // Cases are the numbers WhenMappings assigns, not ordinals. For example, Footnote gives 1
        // and Link gives 4, while a type left unassigned reads 0 and reaches default.
        switch (type == null ? -1 : WhenMappings.$EnumSwitchMapping$0[type.ordinal()]) {
            case 4:
                String href = rawJsTouchResult.getHref();
                if (href != null) {
                    return new JsCommand.Link(href);
                }
                throw new IllegalStateException("no link href");
            case 1:
                String html = rawJsTouchResult.getHtml();
                if (html != null) {
                    return new JsCommand.Footnote(html);
                }
                throw new IllegalStateException("no footnote html");
            case 3:
                String src = rawJsTouchResult.getSrc();
                if (src == null) {
                    throw new IllegalStateException("no image src");
                }
                // Image needs both a src and a rect that PointRectMapper can convert. A missing
                // rect and a null conversion both end in the same error.
                JsRect rect = rawJsTouchResult.getRect();
                if (rect != null) {
                    Rect imageRect = PointRectMapper.toRect(rect);
                    if (imageRect != null) {
                        return new JsCommand.Image(src, imageRect);
                    }
                }
                throw new IllegalStateException("no image rect");
            case 2:
                String id = rawJsTouchResult.getId();
                if (id != null) {
                    return new JsCommand.Quote(id);
                }
                throw new IllegalStateException("no quote id");
            // Handled and SupportLink carry no data, so they return shared singletons.
            case 5:
                return JsCommand.Handled.INSTANCE;
            case 6:
                return JsCommand.SupportLink.INSTANCE;
            default:
                return JsCommand.Unknown.INSTANCE;
        }
    }

    /** Maps touch types to the switch cases in {@link #toJsTouchAction}. */
    public abstract static class WhenMappings {
        /**
         * Indexed by TouchType ordinal; a slot left at 0 matches no case in the switch.
         */
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[RawJsTouchResult.TouchType.values().length];
            // Each assignment has its own try, so a constant missing from TouchType at run time
            // (NoSuchFieldError) leaves only its own slot at 0.
            try {
                mapping[RawJsTouchResult.TouchType.Footnote.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[RawJsTouchResult.TouchType.Quote.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[RawJsTouchResult.TouchType.Image.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[RawJsTouchResult.TouchType.Link.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[RawJsTouchResult.TouchType.Handled.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[RawJsTouchResult.TouchType.SupportLink.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
