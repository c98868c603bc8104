/*
 * Displays a web page in a WebView whose address comes from AdManager's url field. JavaScript is
 * enabled, the page is fitted to the screen, and pinch zoom works without on-screen buttons. Links
 * with http or https schemes stay inside the WebView, and any other scheme is handed to the system
 * as a view intent. Load errors appear as toasts, and the back icon behaves like the back key.
 */
package dalnotro.recoverdeletedata.Splash_Exit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dalnotro.recoverdeletedata.R;

import app.splash.AdManager;

public class S_WebActivity extends AppCompatActivity implements View.OnClickListener {

    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_web);

        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Scale 1, together with overview mode and a wide viewport, opens the page zoomed out so
        // its full width fits the screen.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(S_WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // With no app for the link, nothing opens.
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // When url is null, nothing is loaded and the WebView stays blank.
        if(AdManager.getInstance(this).url != null)
            webView.loadUrl(AdManager.getInstance(this).url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_back:
                // Tapping the back icon runs the same handling as the system back key.
                onBackPressed();
                break;
        }
    }
}
