/*
 * Holds shared messaging constants and a helper that broadcasts a message for display.
 */
package com.lorretix.aaq_mb.util;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

    public static final String EXTRA_MESSAGE = "message";
    static final String TAG = "AAQ";
    public static final String DISPLAY_MESSAGE_ACTION ="com.lorretix.aaq_mb.DISPLAY_MESSAGE";

    // Google project id
    public static final String SENDER_ID = "YOUR_SENDER_ID";

    // Sends a broadcast carrying the message to be shown on screen
    static void displayMessage(Context context, String message) {
        // Receivers registered for DISPLAY_MESSAGE_ACTION read the text under the EXTRA_MESSAGE
        // key.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE,message);
        context.sendBroadcast(intent);
    }
    public static final String SERVER_URL ="http://server.example/m1/gcm_server_php/register_wt.php";
}
