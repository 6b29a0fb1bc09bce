/*
 * Shows a static latest-features page whose back button finishes the activity, returning to the
 * screen that opened it.
 */
package com.fenrafen.ttsg;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

//更多页面中的 最新功能
public class LatestFeaturesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_features);

        findViewById(R.id.latest_features_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
