/*
 * Posts a reminder notification each time the broadcast arrives, picking one of five fixed
 * messages at random and showing it with the app icon as a large picture. onReceive stores the
 * context first, then makes sure the reminder channel exists on Oreo and later, and only then
 * builds and posts the notification. A fixed notification ID means each reminder replaces the
 * previous one instead of stacking.
 */
package com.jalberia.android.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.jalberia.android.LaunchActivity;
import com.jalberia.android.R;

import androidx.core.app.NotificationCompat;

import java.util.Random;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Message pool; showNotification picks a random index from 0 to length minus one, so adding
     * entries needs no other change.
     */
    public String messages[] = {
            "Only photography what you love",
            " Today everything exists to end in a photography",
            "Good dreaming is what leads to good photographs",
            "You dont take a photograph you make it",
            "No place is boring if u have photography"

    };

    public String selectedMessage;
    public Context context;

    public int icons[] = {
            R.mipmap.app_icon,
    };

    /**
     * The channel ID here must match the one passed to the builder in showNotification, or the
     * notification has no channel on Oreo and later.
     */
    public final void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Get an notification channel with a name
            CharSequence name = "Reminder Notification";

            //Get notification channel description
            String description = "Include all the notifications";

            //Get an notification importance
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            //Get a notification channel instance
            String CHANNEL_ID = "reminder_notification";

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationChannel.setDescription(description);

            //Get a notification manager object
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            //Create a notification channel
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public final void showNotification() {

        int index = new Random().nextInt(messages.length);
        selectedMessage = messages[index];

        int index_image = new Random().nextInt(icons.length);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, LaunchActivity.class);

        // The request code is fixed at 100, so every reminder reuses one PendingIntent to the
        // launch activity and updates it in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "reminder_notification");

        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentTitle("FloralJewellery");
        builder.setContentText(selectedMessage);

        NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();

        pictureStyle.bigPicture(bitmap);
        pictureStyle.setBigContentTitle("FloralJewellery");
        pictureStyle.setSummaryText(selectedMessage);

        builder.setStyle(pictureStyle);
        builder.setAutoCancel(true);

        notificationManager.notify(100, builder.build());


    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // This must be set before showNotification runs, because that method reads this field
        // rather than taking a parameter.
        this.context = context;
        createNotificationChannel(context);
        showNotification();

    }
}
