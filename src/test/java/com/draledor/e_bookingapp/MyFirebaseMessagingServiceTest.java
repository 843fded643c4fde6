/*
 * Feeds one push message straight into MyFirebaseMessagingService and checks, through
 * Robolectric's shadow of NotificationManager, that exactly one notification is posted on the
 * admin channel with the message's title and body, the launcher icon and primary dark colour, and
 * a tap intent that opens HomeActivity1.
 */
package com.draledor.e_bookingapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void pushMessageIsNotifiedOnTheAdminChannelAndOpensHome() {
        Bundle sent = new Bundle();
        // gcm.n.e set to 1 marks the bundle as carrying a notification, whose title and body
        // RemoteMessage reads from gcm.n.title and gcm.n.body.
        sent.putString("gcm.n.e", "1");
        sent.putString("gcm.n.title", "New booking");
        sent.putString("gcm.n.body", "A passport registration came in");
        // setupService creates the service before the message is handed to it directly, with no
        // Firebase delivery involved.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(sent));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification note = shown.get(0);
        assertEquals("admin channel", note.getChannelId());
        // The channel must also exist on the manager, not only be named on the notification.
        assertEquals("admin channel", manager.getNotificationChannel("admin channel").getId());
        assertEquals("New booking", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A passport registration came in", note.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_launcher_foreground, note.getSmallIcon().getResId());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorPrimaryDark), note.color);
        // The shadow of the PendingIntent keeps the Intent it wraps, so its component shows which
        // activity a tap opens.
        assertEquals(HomeActivity1.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
