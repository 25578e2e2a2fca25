/*
 * A checked exception type that adds no fields or methods.
 */
package app.component;

public class ComponentControlException extends Exception {
}
