package com.pridelio.video.status;

/**
 * Base of the app's screens that take no part of their own from it.
 */
public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
}
