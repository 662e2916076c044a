/*
 * Immutable pair of a library language's name and code.
 */
package com.lanvivan.core.data.remote.model;

public class LibraryLanguageModel {
    public final String name;
    public final String code;

    public LibraryLanguageModel(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
