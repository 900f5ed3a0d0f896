package com.pelletro.photo_stop.Utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelletro.photo_stop.Photo_StopApplication;

/**
 * Base of every page: registers the page in the application's activity list while it lives,
 * so Photo_StopApplication.exit() can finish them all.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Photo_StopApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Photo_StopApplication.getInstance().removeActivity(this);
    }
}
