/*
 * Receives cloud messages and turns those with a notification payload into a system notification
 * that opens the launch screen. An app package name and a banner URL are read from the data
 * payload when the package key is present. They travel as intent extras to the launch activity,
 * which gets them when the notification is tapped. Every call posts under the same notification
 * ID, so a new message replaces the one still shown.
 */
package com.jalberia.android.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalberia.android.LaunchActivity;
import com.jalberia.android.R;
import com.jalberia.android.utils.AppUtils;

import androidx.core.app.NotificationCompat;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("jewelleryphotoeditor", "From: " + remoteMessage.getFrom());

        // Both stay null unless the data payload holds the package-name key, and in that case they
        // go into the intent as null extras.
        String app_package_name = null;

        String app_banner_url = null;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("jewelleryphotoeditor", "Message data payload: " + remoteMessage.getData());
            Map<String, String> params = remoteMessage.getData();

            if (params.containsKey(AppUtils.APP_PACKAGE_NAME)) {
                app_package_name = params.get(AppUtils.APP_PACKAGE_NAME);
                // The banner URL is read only when the package key exists, and it can still be
                // null if the banner key is absent.
                app_banner_url = params.get(AppUtils.APP_BANNER_URL);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("jewelleryphotoeditor", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Data-only messages carry no notification payload to show.
        if (remoteMessage.getNotification() != null) {
            sendNotification(app_package_name, app_banner_url, remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
        }
    }

    public final void sendNotification(String app_package_name, String app_banner_url, String messageBody, String messageTitle) {

        Intent intent = new Intent(this, LaunchActivity.class);
        intent.putExtra(AppUtils.APP_PACKAGE_NAME, app_package_name);
        intent.putExtra(AppUtils.APP_BANNER_URL, app_banner_url);
        // CLEAR_TOP clears the activities above an existing launch activity in the task instead of
        // stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; FLAG_UPDATE_CURRENT gives one not
        // yet sent this message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The builder and the channel created below use the same ID, so on Oreo and later the
        // notification is posted to that channel.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.drawable.notification_icon);
        notificationBuilder.setContentTitle(messageTitle);
        notificationBuilder.setContentText(messageBody);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel that already exists with the same values does nothing, so
            // repeating this on each message still leaves one channel.
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
