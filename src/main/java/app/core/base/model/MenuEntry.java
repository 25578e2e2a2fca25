/*
 * A menu entry type that declares no fields or methods.
 */
package app.core.base.model;

public class MenuEntry {
}
