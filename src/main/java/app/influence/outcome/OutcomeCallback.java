/*
 * Callback that receives an outcome id, channel code, event and error handler.
 */
package app.influence.outcome;

import app.influence.ResponseHandler;

public interface OutcomeCallback {
    void onOutcome(String outcomeId, int influenceChannel, OutcomeEvent outcomeSource, ResponseHandler error);
}
