/*
 * Posts a device registration to the server through a Volley queue with no cache; the form carries
 * the token and id, and the reply, or the error's text, goes to the caller's callback.
 */
package com.lorretix.aaq_mb.network;

import com.android.volley.*;
import com.android.volley.toolbox.*;
import com.lorretix.aaq_mb.util.CommonUtilities;

import java.util.*;

public class HttpOperations {
    private final RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));

    /**
     * Without start() the queue has no dispatchers, so added requests would never be sent.
     */
    public HttpOperations() { queue.start(); }

    public void registerDevice(String token, String id, VolleyCallback callback) {
        // When the system property is set, it replaces the built-in URL; the test uses this to aim
        // at a local server.
        String url = System.getProperty("aaq.server_url", CommonUtilities.SERVER_URL);
        queue.add(new StringRequest(Request.Method.POST, url, callback::onSuccessResponse,
                error -> callback.onErroResponse(error.toString())) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("id", id);
                return params;
            }
        });
    }
}
