/*
 * Callback contract with one abstract method, so a lambda can implement it.
 */
package app.callback;

public interface Listener {
    void handle(Event event);
}
