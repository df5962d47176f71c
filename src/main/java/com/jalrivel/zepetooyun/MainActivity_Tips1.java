/*
 * Displays the static layout activity_main__tips1 and nothing else; it reads no preferences and
 * loads no ads.
 */
package com.jalrivel.zepetooyun;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity_Tips1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__tips1);
    }
}
