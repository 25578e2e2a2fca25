/*
 * A class with no fields or methods of its own.
 */
package app.influence.outcome;

public class OutcomeSourceBody {
}
