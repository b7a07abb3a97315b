/*
 * Inflates activity_main and starts a new VideoListActivity, with no extras, on each press of
 * btn_videos. The list screen therefore loads its first page on its own, and AppTest.openList uses
 * this button as the way in.
 */
package com.pridelio.video.status;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.status.video.radhekrisnastatus.R;

/**
 * Main screen, opened by the splash once the ad settings are handled: its one button opens the
 * video list.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, VideoListActivity.class));
            }
        });
    }
}
