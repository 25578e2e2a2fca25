// Stand-in for Firebase Messaging's service: a plain Service that receives messages in a(b_2).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.d.d.l.b_2;

public class FirebaseMessagingService extends Service {
    public void a(b_2 message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
