/*
 * Home screen with four image buttons that open the video, audio, app backup and contacts screens,
 * plus a native ad placed in a container when the screen is created. Each tap starts the chosen
 * screen and then shows whatever interstitial the ad manager holds. onResume asks the manager to
 * load an interstitial, so one can be ready before the next tap.
 */
package dalnotro.recoverdeletedata.AppContent;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import ads.FullScreenAd;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.AdManager;

import dalnotro.recoverdeletedata.AppContent.appbackuprestore.BackupActivity;
import dalnotro.recoverdeletedata.AppContent.audio.AudioMainActivity;
import dalnotro.recoverdeletedata.AppContent.contact.DeletedContactsActivity;
import dalnotro.recoverdeletedata.AppContent.video.VideoMainActivity;
import dalnotro.recoverdeletedata.R;

public class MainActivity extends AppCompatActivity {

    public ImageView videoButton, audioButton, applicationButton, contactButton;

    @Override
    public void onBackPressed() {
        // Routes Back through the dispatcher so any registered callbacks get it before the default
        // handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // Both listener methods are empty, so success or failure of the native ad changes nothing
        // on this screen.
        AdManager.getInstance(this).loadNativeAd(this, (ViewGroup) findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });

        videoButton = findViewById(R.id.li_video);
        audioButton = findViewById(R.id.li_audio);
        applicationButton = findViewById(R.id.li_application);
        contactButton = findViewById(R.id.li_contact);

        // FLAG_ACTIVITY_CLEAR_TOP brings forward an instance of the target already in the task,
        // closing activities above it, instead of stacking a copy.
        videoButton.setOnClickListener(view -> launchWithAd(MainActivity.this, new Intent(MainActivity.this,
                VideoMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        audioButton.setOnClickListener(view -> launchWithAd(MainActivity.this, new Intent(MainActivity.this,
                AudioMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        applicationButton.setOnClickListener(view -> launchWithAd(MainActivity.this, new Intent(MainActivity.this,
                BackupActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        contactButton.setOnClickListener(view -> launchWithAd(MainActivity.this, new Intent(MainActivity.this,
                DeletedContactsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
    }

    // Opens the given screen, then shows the pending full-screen ad if one is loaded.
    public static void launchWithAd(MainActivity activity, Intent intent) {
        AdManager adManager = AdManager.getInstance(activity);
        // The screen is started first, and the ad is shown only when interstitial is non-null, so
        // a missing ad never blocks navigation.
        activity.startActivity(intent);
        FullScreenAd interstitial = adManager.interstitial;
        if (interstitial != null) {
            interstitial.show(activity);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including right after onCreate and on each return from a launched
        // screen; the empty callbacks mean closing or failing the ad triggers nothing here.
        AdManager.getInstance(this).loadInterstitial(this, new AdManager.AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed() {

            }
        });
    }
}
