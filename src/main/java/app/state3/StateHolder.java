/*
 * State holder contract that attaches a nested StateListener, takes values through emit and push,
 * and can be disposed. The listener exposes the current state and callbacks for change, clear and
 * set.
 */
package app.state3;

public interface StateHolder {

    public interface StateListener {
        Object getState();

        void onChange(Object obj);

        void onClear(Object obj);

        void onSet(Object obj);
    }

    void attach(StateListener stateListener);

    void dispose();

    void emit(Object obj);

    void push(Object obj);
}
