/*
 * Robolectric tests of how FirebaseService turns push data into notifications. Each message is a
 * map whose data entry holds JSON and is passed to the service's a method; results are read from
 * the shadow notification manager. Types one and all post notifications, while other types, bad
 * JSON and a missing data entry post none.
 */
package com.bralaria.mactahmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import c.d.d.l.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServiceTest {
    /**
     * Each test gets a freshly created service and its own notification shadow.
     */
    private final FirebaseService service = Robolectric.buildService(FirebaseService.class).create().get();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

    private void receive(String data) {
        Map<String, String> map = new HashMap<>();
        map.put("data", data);
        service.a(new b_2(map));
    }

    /**
     * The intent saved in the notification's content PendingIntent, which is what tapping it would
     * start.
     */
    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messagesBecomeNotifications() throws Exception {
        receive("{\"type\":\"one\",\"title\":\"Goal\",\"message\":\"2-1\"}");
        Notification one = notifications.getAllNotifications().get(0);
        assertEquals("Goal", one.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("2-1", one.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), opened(one).getComponent().getClassName());
        // Posting also creates a notification channel named after the app.
        assertNotNull(service.getSystemService(NotificationManager.class).getNotificationChannel(service.getString(R.string.app_name)));

        // An 8x8 PNG written to a temp file is the picture the next message points at by file URI.
        File image = File.createTempFile("push", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A browser activity for https VIEW intents gives a message's link something to resolve
        // to.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(service.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(service.getPackageManager()).addIntentFilterForActivity(browser, filter);
        receive("{\"type\":\"all\",\"title\":\"Tips\",\"message\":\"New tips\",\"url\":\"https://example.org/tips\","
                + "\"imageUrl\":\"" + image.toURI() + "\"}");
        receive("not json"); // arrives while the picture still loads
        // Two notifications, not three: the bad JSON posts nothing while the picture message
        // completes.
        assertTrue(Host.idleUntil(() -> notifications.size() == 2));
        // A picture address that does not exist still yields a notification.
        receive("{\"type\":\"all\",\"title\":\"Plain\",\"message\":\"No picture\",\"imageUrl\":\"file:/missing.png\"}");
        assertTrue(Host.idleUntil(() -> notifications.size() == 3));

        List<Notification> all = notifications.getAllNotifications();
        // Notifications are found by title because the picture message may finish after later
        // ones.
        Notification tips = all.stream().filter(n -> "Tips".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals("https://example.org/tips", opened(tips).getDataString());
        // A picture width of 8 shows the temp image was loaded.
        assertEquals(8, tips.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap.class).getWidth());
        Notification plain = all.stream().filter(n -> "Plain".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        // Without a url, the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), opened(plain).getComponent().getClassName());
        // without the image, the picture is the app's icon
        assertEquals(48, plain.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap.class).getWidth());
    }

    @Test
    public void missingOrBadDataPostsNothing() {
        // A map without a data entry.
        service.a(new b_2(new HashMap<>()));
        receive("not json");
        // Valid JSON with type other is also ignored.
        receive("{\"type\":\"other\",\"title\":\"Goal\"}");
        assertEquals(0, notifications.size());
    }
}
