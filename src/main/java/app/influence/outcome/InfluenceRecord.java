/*
 * Pairs an influence id with its channel; both public fields are final and set only by the
 * constructor.
 */
package app.influence.outcome;

import app.influence.channel.model.InfluenceChannel;

public class InfluenceRecord {
    public final String influenceId;
    public final InfluenceChannel channel;

    public InfluenceRecord(String influenceId, InfluenceChannel channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
