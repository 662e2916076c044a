/*
 * Template exception built with the fixed message "Template is empty!" and null as its second
 * constructor argument.
 */
package com.yandex.plus.core.templating.render;

import app.dalsania.convert.TemplateException;

public final class EmptyTemplateException extends TemplateException {
    public EmptyTemplateException() {
        super("Template is empty!", null);
    }
}
