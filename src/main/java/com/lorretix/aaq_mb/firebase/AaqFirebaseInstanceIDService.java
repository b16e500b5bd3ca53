/*
 * When Firebase issues a new registration token, this service fetches it, reads the device's
 * Android ID and sends both to the server through HttpOperations.registerDevice. The outcome is
 * only logged through the VolleyCallback, so this service does not retry a failed registration.
 */
package com.lorretix.aaq_mb.firebase;

import android.provider.Settings;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.lorretix.aaq_mb.network.HttpOperations;
import com.lorretix.aaq_mb.network.VolleyCallback;

public class AaqFirebaseInstanceIDService extends FirebaseInstanceIdService {
    public AaqFirebaseInstanceIDService() {
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String token=FirebaseInstanceId.getInstance().getToken();
        Log.d(">>> Firemessage", "onTokenRefresh: "+token);

        // The ANDROID_ID setting goes to registerDevice alongside the token as the device
        // identifier.
        String id= Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        HttpOperations httpOperations=new HttpOperations();
        // The request completes asynchronously, after onTokenRefresh has returned.
        httpOperations.registerDevice(token,id,new VolleyCallback(){

            @Override
            public void onSuccessResponse(String result) {
                Log.d(">>> response", "onSuccessResponse: "+result);
            }

            @Override
            public void onErroResponse(String err) {
                Log.e(">>> response", "onErroResponse: "+err);
            }
        });
    }
}
