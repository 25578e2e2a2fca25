// Stand-in for Play Billing's BillingResult: a response code and debug message.
package c.a.a.a;

public class g {
    public int a;
    public String b;

    public g(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
