package com.pridelio.video.status;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens that take no part of their own from it.
 */
public class BaseActivity extends AppCompatActivity {
}
