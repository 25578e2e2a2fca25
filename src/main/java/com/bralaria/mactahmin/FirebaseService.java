/*
 * Turns incoming push data into system notifications. The receive override parses the message's
 * "data" entry into a PushMessage field, draws a random id and dispatches on the type: "one" opens
 * MainActivity, while "all" opens the message URL when some app can handle it and may load an
 * image first. Both paths end in showNotification, which wraps the chosen intent in a
 * PendingIntent keyed by that id and posts the result. A message with no data, data that fails to
 * parse, or any other type shows nothing.
 */
package com.bralaria.mactahmin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import app.core.base.AppState;
import app.core.base.model.PushMessage;

import b.j.e.g;
import b.j.e.i;

import c.b.a.j;
import c.b.a.o.n.k;
import c.b.a.s.j.c_2;
import c.d.d.l.b_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Random;

public class FirebaseService extends FirebaseMessagingService {

    public PushMessage pushMessage = null;
    public int notificationId = 0;

    /**
     * Exceptions from parsing and from display are caught and only printed, so one bad message
     * does not stop later ones.
     */
    @Override
    public void a(b_2 remoteMessage) {
        super.a(remoteMessage);
        Log.d("MessagingService", "onMessageReceived: ");

        // Cleared first so that a message with missing or unparsable data cannot reuse the
        // previous PushMessage.
        pushMessage = null;

        try {
            if (remoteMessage.b().get("data") != null) {
                pushMessage = AppState.json().a(remoteMessage.b().get("data"), PushMessage.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pushMessage == null) {
            return;
        }

        try {
            Random random = new Random();
            // Ids fall in 0..999, and the posting tag is fixed, so drawing an id already on screen
            // replaces that notification.
            notificationId = random.nextInt(1000);

            // A null type throws here and is swallowed by the catch; a type other than "all" or
            // "one" shows nothing.
            if (pushMessage.getType().equals("all")) {
                showTopicNotification();

            } else if (pushMessage.getType().equals("one")) {
                showOneNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showOneNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        showNotification(intent, pushMessage.getTitle(), pushMessage.getMessage(), null, pushMessage.getType(), notificationId);
    }

    public void showTopicNotification() {
        Log.d("MessagingService", "topicNoti: " + pushMessage.getUrl());
        Intent intent = null;

        if (pushMessage.getUrl() != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushMessage.getUrl()));
            // No installed app can handle the URL, so the code below falls back to opening
            // MainActivity.
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent = null;
            }
        }

        if (intent == null) {
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Copied into locals because the image callback can run after a newer message has
        // overwritten pushMessage and notificationId.
        Intent finalIntent = intent;
        String title = pushMessage.getTitle();
        String message = pushMessage.getMessage();
        String type = pushMessage.getType();
        int id = notificationId;
        
        if (pushMessage.getImageUrl() != null && !pushMessage.getImageUrl().isEmpty()) {
            j<Bitmap> load = c.b.a.b_2.b(this).b()
                    .a(k.a);
            load.a(pushMessage.getImageUrl());
            // Both overrides post the notification: the first with the delivered bitmap, the
            // second with null, which makes showNotification use the app icon.
            load.a(new c_2() {
                @Override
                public void a(Object resource, c.b.a.s.k.b_2 transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    FirebaseService.this.showNotification(finalIntent, title, message, bitmap, type, id);
                }

                @Override
                public void c(Drawable placeholder) {
                    FirebaseService.this.showNotification(finalIntent, title, message, null, type, id);
                }
            });
        } else {
            showNotification(intent, title, message, null, type, id);
        }
    }

    public final void showNotification(Intent intent, String title, String message, Bitmap bitmap, String type, int id) {
        // A missing image is replaced by the app icon resource, so the bitmap and the picture
        // style below still have something to show.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon);
        }

        // Using the notification id as the request code keeps each PendingIntent separate; when an
        // id repeats, FLAG_UPDATE_CURRENT swaps in the new intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The channel id given here is the app name string, the same id as the channel created
        // below.
        i notificationBuilder = new i(getApplicationContext(), getString(R.string.app_name));

        notificationBuilder.a(Notification.DEFAULT_ALL);
        notificationBuilder.Q.icon = R.drawable.icon;
        notificationBuilder.b(title);
        notificationBuilder.a(message);
        notificationBuilder.Q.tickerText = i.d(message);
        notificationBuilder.a(bitmap);
        notificationBuilder.m = Notification.PRIORITY_DEFAULT;
        notificationBuilder.g = pendingIntent;
        notificationBuilder.a(Notification.FLAG_AUTO_CANCEL, true);

        // Only topic ("all") messages get the big-picture style; "one" messages show no expanded
        // picture.
        if (type.equals("all")) {
            g bigPictureStyle = new g();
            bigPictureStyle.e = bitmap;
            notificationBuilder.a(bigPictureStyle);
        }

        Notification notification = notificationBuilder.a();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Runs on every post; creating a channel whose id already exists does not reset the
        // importance the user chose for it.
        NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.app_name), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(notificationChannel);
        notificationManager.notify("MessagingService", id, notification);
    }
}
