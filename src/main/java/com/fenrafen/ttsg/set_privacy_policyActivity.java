/*
 * Shows the privacy policy text from its layout and does nothing else: no state and no logic
 * beyond wiring the back control.
 */
package com.fenrafen.ttsg;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

//隐私政策
public class set_privacy_policyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_privacy_policy);

        // The back control only finishes this screen.
        findViewById(R.id.iv_privacy_policy_back).setOnClickListener(view -> finish());
    }
}
