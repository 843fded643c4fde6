/*
 * Posts a system notification for each Firebase Cloud Messaging message this service receives,
 * using the message's notification title and body. On Android 8.0 and later it first creates the
 * high-importance channel that the notification is posted to. Tapping the notification opens
 * HomeActivity1 and clears any activities above it.
 */
package com.draledor.e_bookingapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel id shared by setupChannels and the notification builder; both must use the same
     * value for the notification to show on Android 8.0 and later.
     */
    private final String ADMIN_CHANNEL_ID ="admin channel";
    @Override
    public void onMessageReceived(RemoteMessage message){
        Intent intent = new Intent(this, HomeActivity1.class);
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // A random id from 0 to 2999 keeps successive notifications from replacing each other,
        // unless two draws happen to match.
        int notificationId = new Random().nextInt(3000);

        //check if the system build vesion is Oreo or higher i.e 8 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            setupChannels(notificationManager);
        }

        //Set notification click event
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT gives a pending intent that can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.ic_launcher_foreground);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,
                ADMIN_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setLargeIcon(largeIcon)
                .setContentTitle(message.getNotification().getTitle())
                .setContentText(message.getNotification().getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        //Set notification color to match my app color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimaryDark));

        }
        notificationManager.notify(notificationId, notificationBuilder.build());

    }

    //added for API v26 plus. if we are using lower API devices then it is ignored.
    private void setupChannels(NotificationManager notificationManager){
        CharSequence adminChannelName = "New notification";
        String adminChannelDescription = "Device to devie notification";

        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName,
                NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.BLUE);
        adminChannel.enableVibration(true);
        if (notificationManager != null){
            notificationManager.createNotificationChannel(adminChannel);
        }
    }
}
