/*
 * Shows the user service agreement text from its layout and does nothing else: no state and no
 * logic beyond wiring the back control.
 */
package com.fenrafen.ttsg;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

//用户服务协议
public class set_service_agreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_service_agreement);

        // The back control only finishes this screen.
        findViewById(R.id.iv_service_agreement_back).setOnClickListener(view -> finish());
    }
}
