package com.ixnerix.eduction;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page of a news item, the "img_url" extra, inside the app, titled with "ttl" and its
 * source "desc".
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        // Keeps links and redirects in this WebView instead of a browser.
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        setTitle(getIntent().getStringExtra("ttl"));
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("desc"));
        web.loadUrl(getIntent().getStringExtra("img_url"));
    }
}
