// Stand-in for Firebase's instance id result: the push token.
package c.d.d.i;

public class w0 {
    public final String a;

    public w0(String token) {
        this.a = token;
    }
}
