/*
 * Runs the app's Firebase services, SessionActivity, DataJson and CommonUtilities under
 * Robolectric. The token tests start the instance-ID service and wait for the line it logs under
 * ">>> response". The registration test first starts a PHP built-in server on a free port and
 * points the "aaq.server_url" property at it. The message tests pass extras through the messaging
 * stub and read the shadow notification manager.
 */
package com.lorretix.aaq_mb.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorretix.aaq_mb.*;
import com.lorretix.aaq_mb.firebase.*;
import java.net.ServerSocket;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper on each pass so that
     * Volley's reply, delivered on the main thread, gets logged.
     */
    private static String refreshToken() throws Exception {
        Robolectric.buildService(AaqFirebaseInstanceIDService.class).create().startCommand(0, 1);
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag(">>> response").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ShadowLog.getLogsForTag(">>> response").get(0).msg;
    }

    @Test
    public void tokenRefreshRegistersDevice() throws Exception {
        // Binding port 0 and closing the socket picks a port that is free for the PHP server.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        String host = "127.0.0.1:" + socket.getLocalPort();
        Process php = new ProcessBuilder("php", "-S", host, "-t", "stubs").start();
        try {
            php.getErrorStream().read(); // its first line says it has started
            System.setProperty("aaq.server_url", "http://" + host + "/gcm_server_php/register_wt.php");
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
            String token = FirebaseInstanceId.getInstance().getToken();
            // The reply is expected to echo the posted id and the stub's token after "registered".
            assertEquals("onSuccessResponse: registered dev42 " + token, refreshToken());
        } finally {
            php.destroy();
        }
    }

    @Test
    public void failedRegistrationIsLogged() throws Exception {
        // With no local server started here, the request fails and only the error line is logged.
        assertTrue(refreshToken().startsWith("onErroResponse: "));
    }

    private ShadowNotificationManager receive(String... keysAndValues) {
        Intent intent = new Intent();
        // Arguments are key-value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.buildService(AaqFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    @Test
    public void onlySessionMessagesNotify() {
        // News messages and empty messages post nothing; two session messages leave only one
        // notification, under id 1, and it holds the second one's text.
        assertEquals(0, receive("action", "news").size());
        assertEquals(0, receive().size());
        receive("action", "session", "title", "T1", "content", "C1", "type", "y1");
        ShadowNotificationManager manager = receive("action", "session", "title", "T2", "content", "C2", "type", "y2");
        assertEquals(1, manager.size());
        Notification notification = manager.getNotification(1);
        assertEquals("T2", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("C2", notification.extras.getString(Notification.EXTRA_TEXT));

        // The saved intent is what a tap would launch, so building the activity from it checks
        // that the extras reach the screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Activity screen = Robolectric.buildActivity(SessionActivity.class, tap).setup().get();
        assertEquals("C2", ((TextView) screen.findViewById(R.id.nmessage)).getText().toString());
        assertEquals("y2", ((TextView) screen.findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void readsRecords() throws Exception {
        DataJson full = DataJson.frmJson(new JSONObject("{name:'M',id:'7',cat:['a']}"));
        assertEquals("M 7 a", full.name + " " + full.id + " " + full.cat_data.get(0));
        // A missing id gives null, and an empty cat array gives null cat_data rather than an empty
        // list.
        DataJson partial = DataJson.frmJson(new JSONObject("{name:'M',cat:[]}"));
        assertEquals("M null null", partial.name + " " + partial.id + " " + partial.cat_data);
        assertNull(DataJson.frmJsonNoCat(new JSONObject("{name:'M',id:'7',cat:[]}")).cat_data);
    }

    @Test
    public void displayMessageBroadcastsText() {
        CommonUtilities.displayMessage(app, "hello");
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, sent.getAction());
        assertEquals("hello", sent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
    }
}
