/*
 * An interface that declares no methods of its own.
 */
package app.influence;

public interface ResponseHandler {
}
