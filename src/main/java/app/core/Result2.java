/*
 * A closed result hierarchy with Success, Failure and Pending branches; the private constructor
 * lets only these nested classes extend Result2 directly.
 */
package app.core;

public abstract class Result2 {
    private Result2() {
    }

    public abstract static class Success extends Result2 {
        protected Success() {
        }
    }

    public abstract static class Failure extends Result2 {
        protected Failure() {
        }
    }

    public abstract static class Pending extends Result2 {
        protected Pending() {
        }
    }
}
