/*
 * The single callback that AppState uses to register the device.
 */
package app.core.base;

public interface ActivityCallbacks {
    void registerDevice();
}
