package com.misarix.sherifmahmoud.sleepwakup;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Continuous bedtime screen: all 16 supplications one after another on one scrolling screen, each
 * text followed by its description. WakeupCont shows the waking ones through the same code.
 */
public class SleepCont extends Activity {
    int doaaArray = R.array.sleep_doaa;
    int descArray = R.array.sleep_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cont);

        String[] doaa = getResources().getStringArray(doaaArray);
        String[] desc = getResources().getStringArray(descArray);
        StringBuilder all = new StringBuilder();
        for (int n = 0; n < doaa.length; n++) {
            all.append(doaa[n]).append("\n\n").append(desc[n]).append("\n\n\n");
        }
        TextView contText = findViewById(R.id.textViewCont);
        contText.setText(all.toString().trim());
    }
}
