/*
 * Parser that wraps whatever JSON element it receives in a Context2 without inspecting it. It
 * borrows its descriptor from the JsonElement serializer.
 */
package app.serial.item;

import actioncontext.Context2;

import descriptors.SerialDescriptor;

import app.serialization4.AbstractActionParser;

import json2.Json2;
import json2.JsonElement;

public final class ItemSerializer extends AbstractActionParser {
    /**
     * Reusing the JsonElement descriptor makes this parser report the same shape as a plain JSON
     * element.
     */
    private final SerialDescriptor descriptor = JsonElement.Companion.serializer().getDescriptor();

    @Override // app.serialization4.AbstractActionParser
    protected Context2 decodeFrom(Json2 json2RespConst, JsonElement jsonIn) {
        return new Context2(jsonIn);
    }

    @Override // app.serialization4.AbstractActionParser
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }
}
