// Stand-in for Play Billing's ConsumeParams: the token to consume.
package c.a.a.a;

public class h {
    public String a;

    public h() {
    }
}
