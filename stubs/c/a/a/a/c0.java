// Stand-in for Play Billing's broadcast manager: tracks purchase-update receiver registration.
package c.a.a.a;

public class c0 {
    public boolean registered;

    public void b() {
        registered = true;
    }
}
