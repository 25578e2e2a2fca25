// Stand-in for Firebase's instance id: this install's push token, made once per process.
package com.google.firebase.iid;

import c.d.b.a.k.h;
import c.d.d.i.w0;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId l() {
        return INSTANCE;
    }

    public h b() {
        return new h(new w0(token));
    }
}
