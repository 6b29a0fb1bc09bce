/*
 * Shows three text entries, of which only the first opens the home screen; the other two have
 * empty click handlers.
 */
package com.fenrafen.ttsg;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    private TextView tOne;
    private TextView tTwo;
    private TextView tThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tOne = findViewById(R.id.main_tOne);
        tOne.setOnClickListener(view -> startActivity(new Intent(MainActivity.this, HomePageActivity.class)));

        tTwo = findViewById(R.id.main_tTwo);
        // An empty listener keeps the view clickable but has no effect.
        tTwo.setOnClickListener(view -> {});

        tThree = findViewById(R.id.main_tThree);
        tThree.setOnClickListener(view -> {});
    }
}
