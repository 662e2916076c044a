/*
 * Template data that also exposes a result, typed only as Object.
 */
package com.yandex.plus.core.templating.render;

public interface ResultTemplateData extends TemplateData {
    Object getResult();
}
