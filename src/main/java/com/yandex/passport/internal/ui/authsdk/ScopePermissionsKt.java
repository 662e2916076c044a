/*
 * Flattens permission scopes into one list of permission names, in scope order and then permission
 * order within each scope. Duplicates are kept, and an empty scope list gives an empty list.
 * Example: scopes A{p1, p2} and B{p3} give [p1, p2, p3].
 */
package com.yandex.passport.internal.ui.authsdk;

import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ScopePermissionsKt {
    public static final List<String> getPermissionNames(List<ExternalApplicationPermissionsResult.Scope> scopes) {
        return flattenPermissions(scopes);
    }

    private static final List flattenPermissions(List list) {
        Iterable scopeList = (Iterable) list;
        ArrayList permissions = new ArrayList();
        Iterator scopeIterator = scopeList.iterator();
        while (scopeIterator.hasNext()) {
            ExternalApplicationPermissionsResult.Scope scope = (ExternalApplicationPermissionsResult.Scope) scopeIterator.next();
            CollectionsKt.addAll(permissions, (Iterable) scope.getPermissions());
        }
        // permissions is an ArrayList, so its exact size is used for the initial capacity; the 10
        // applies only to iterables that are not collections.
        ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(permissions, 10));
        Iterator permissionIterator = permissions.iterator();
        while (permissionIterator.hasNext()) {
            ExternalApplicationPermissionsResult.Permission permission = (ExternalApplicationPermissionsResult.Permission) permissionIterator.next();
            names.add(permission.getName());
        }
        return names;
    }
}
