package com.qualaro.robin.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URI;

import app.deeplink.DeepLinkRouter;

/**
 * The app's start: a store link that opens the app is handed to the router.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String link = getIntent().getDataString();
        if (link != null) {
            DeepLinkRouter.handleDeeplink(URI.create(link), this, this, "Deeplink", "");
        }
    }

    /** Closes the notifications shown over home. */
    public void closeNotifications() {
        getSupportFragmentManager().popBackStack();
    }
}
