/*
 * Lets any owner expose the BouncerModel it holds through one accessor.
 */
package com.yandex.passport.internal.ui.bouncer.model;

public interface ModelOwner {

    public abstract BouncerModel getModel();

}
