/*
 * One-slot Parser. consume overwrites the stored value and returns Unit.INSTANCE, and parse
 * returns whatever was stored last, or null before any consume. The remaining overrides simply
 * defer to Parser's default implementations.
 */
package app.logs;

import app.parser.Parser;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Parser that stores and provides a single value.
 */
public class ValueHolder implements Parser {
    /**
     * Not cleared by parse, so repeated parse calls return the same value until the next consume.
     */
    private Object value;

    @Override
    public Object parse(Continuation continuation) {
        return value;
    }

    @Override
    public Object test(Object value, Continuation continuation) {
        return Parser.super.test(value, continuation);
    }

    @Override
    public Parser optional() {
        return Parser.super.optional();
    }

    @Override
    public Object consume(Object value, Continuation continuation) {
        this.value = value;
        return Unit.INSTANCE;
    }

    @Override
    public Parser andThen(Parser other) {
        return Parser.super.andThen(other);
    }

    @Override
    public Parser map(Function1 f) {
        return Parser.super.map(f);
    }
}
