/*
 * A static helper that assigns plusHomeSdkComponentFactory straight to the activity's field, so
 * that field must stay accessible from this package.
 */
package com.lanvivan.core.plus.home;

import dagger.MembersInjector;

public abstract class PlusHomeMembersInjector implements MembersInjector<PlusHomeActivity> {
    public static void injectPlusHomeDependency(PlusHomeActivity instance, PlusHomeSdkComponentFactory plusHomeSdkComponentFactory) {
        instance.plusHomeSdkComponentFactory = plusHomeSdkComponentFactory;
    }
}
