/*
 * A class with no fields or methods of its own.
 */
package app.influence.channel.model;

public class InfluenceChannel {
}
