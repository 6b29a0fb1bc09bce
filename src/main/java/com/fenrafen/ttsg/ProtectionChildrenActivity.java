/*
 * Shows a static child-protection page whose back image finishes the activity, returning to the
 * screen that opened it.
 */
package com.fenrafen.ttsg;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ProtectionChildrenActivity  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protection_children);

        findViewById(R.id.iv_protection_children_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
