/*
 * Callback that receives the text of a successful response or an error.
 */
package com.lorretix.aaq_mb.network;

public interface VolleyCallback {
    void onSuccessResponse(String result);
    void onErroResponse(String err);
}
