package com.misarix.sherifmahmoud.sleepwakup;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows one waking supplication with its description: entry n of the four, where n is the int
 * extra "DOAA" that WakeReadMenu sends.
 */
public class WakeReadDetails extends Activity {
    Integer value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wakereadings);

        value = getIntent().getExtras().getInt("DOAA");
        TextView doaaText = findViewById(R.id.textViewDoaa);
        TextView doaaDescText = findViewById(R.id.textViewDoaaDesc);
        doaaText.setText(getResources().getStringArray(R.array.wake_doaa)[value - 1]);
        doaaDescText.setText(getResources().getStringArray(R.array.wake_desc)[value - 1]);
    }
}
