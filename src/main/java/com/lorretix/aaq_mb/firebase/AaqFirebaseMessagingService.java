/*
 * Turns Firebase data messages whose action is "session" into a system notification that opens
 * SessionActivity. onMessageReceived passes a message to handleNow only when its data map is
 * non-empty. handleNow reads title, content and type from that map, and ignores messages with any
 * other action.
 */
package com.lorretix.aaq_mb.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorretix.aaq_mb.R;
import com.lorretix.aaq_mb.SessionActivity;

import java.util.Map;

public class AaqFirebaseMessagingService extends FirebaseMessagingService {
    public AaqFirebaseMessagingService() {
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getData().size() > 0) {
            Log.d(">>>> message", "Message data payload: " + remoteMessage.getData());
            handleNow(remoteMessage);
        }
    }

    public void handleNow(RemoteMessage remoteMessage){
        Map<String,String> dta=remoteMessage.getData();
        // Calling equals on the constant means a missing action key skips the notification instead
        // of throwing.
        if("session".equals(dta.get("action"))) {

            NotificationCompat.Builder builder = (NotificationCompat.Builder) new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(dta.get("title")).setContentText(dta.get("content"));
            Intent notificationIntent = new Intent(this, SessionActivity.class);
            // open the session screen as a fresh task
            notificationIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // SessionActivity receives the content under the "nmessage" key and the type under the
            // "type" key.
            notificationIntent.putExtra("nmessage",dta.get("content"));
            notificationIntent.putExtra("type",dta.get("type"));

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras, so a tap opens the newest message's content.
            PendingIntent intent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setPriority(Notification.PRIORITY_DEFAULT);
            builder.setContentIntent(intent);
            // The pattern waits 200 ms, then vibrates for 500 ms.
            builder.setVibrate(new long[] { 200, 500 });
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1 makes each new session notification replace the previous one rather
            // than stack.
            notificationManager.notify(1, builder.build());

        }
    }
}
