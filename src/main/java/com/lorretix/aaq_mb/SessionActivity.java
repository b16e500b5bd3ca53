/*
 * Shows one session message by copying the launching intent's "nmessage" and "type" string extras
 * into the two text views of the layout.
 */
package com.lorretix.aaq_mb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SessionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the findViewById lookups below find no views.
        setContentView(R.layout.activity_session);
        ((TextView) findViewById(R.id.nmessage)).setText(getIntent().getStringExtra("nmessage"));
        ((TextView) findViewById(R.id.type)).setText(getIntent().getStringExtra("type"));
    }
}
