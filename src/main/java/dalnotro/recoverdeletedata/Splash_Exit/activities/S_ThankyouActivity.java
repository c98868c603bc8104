/*
 * Shows a thank-you screen with an image and one native ad, and handles the exit, cancel and rate
 * buttons. onCreate builds an ad loader step by step: a native-ad callback wrapping
 * NativeAdRenderer, native options with default video options, and a LoadingViewCallback wrapped
 * as the ad listener. The LoadingViewCallback is given a visibility listener that shows or hides
 * the banner row. Each configuration call that can throw RemoteException is caught on its own, so
 * later steps still run. The built loader then receives one request made from an AdRequestBuilder.
 */
package dalnotro.recoverdeletedata.Splash_Exit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import dalnotro.recoverdeletedata.R;

import ads.AdClientFactory;
import ads.AdClients;
import ads.AdListenerWrapper;
import ads.AdLoader;
import ads.AdLoaderBuilder;
import ads.AdLoaderBuilderCall;
import ads.AdLoaderClient;
import ads.AdLoaderState;
import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdRequestFactory;
import ads.AdapterCreator;
import ads.NativeAdCallback;
import ads.NativeAdOptions;
import ads.NativeAdOptionsParcel;
import ads.Preconditions;
import ads.VideoOptions;

import app.splash.AdManager;
import app.splash.LoadingViewCallback;
import splash.NativeAdRenderer;

public class S_ThankyouActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature and the fullscreen flags are set before super.onCreate and before
        // any content view.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_thankyou);

        // load the victory image
        Glide.with(this).load(R.drawable.s_ty_fg_victory).into((ImageView) findViewById(R.id.iv_victory));

        // load native ad
        final AdManager adManager = AdManager.getInstance(this);
        ViewGroup contentViewGroup = (ViewGroup) findViewById(R.id.native_ad_container);
        // These two callbacks only switch the ll_adbanner row between VISIBLE and GONE. The native
        // ad itself goes into native_ad_container.
        AdManager.AdVisibilityListener listener = new AdManager.AdVisibilityListener() {
            @Override
            public void onAdShown() {
                ((LinearLayout) findViewById(R.id.ll_adbanner)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdHidden() {
                ((LinearLayout) findViewById(R.id.ll_adbanner)).setVisibility(View.GONE);
            }
        };

        // The unit ID is read from the static field at this moment, so a later change to it does
        // not affect this load.
        final String adUnitId = AdManager.adUnitId;
        Preconditions.checkNotNull(this, "context cannot be null");
        AdClientFactory loaderFactory = AdClients.INSTANCE.clientFactory;
        // The builder returned here is configured by the calls below and only becomes a loader
        // when build() is called.
        AdLoaderBuilder adLoader = new AdLoaderBuilderCall(loaderFactory, this, adUnitId, new AdapterCreator()).run(this, false);
        NativeAdRenderer nativeAdRenderer = new NativeAdRenderer(adManager, this, contentViewGroup);
        try {
            adLoader.forNativeAd(new NativeAdCallback(nativeAdRenderer));
        } catch (RemoteException e) {
        }
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // The video options come from an untouched builder, so they carry the builder's defaults.
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
        NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
        nativeOptionsBuilder.videoOptions = videoOptions;
        NativeAdOptions nativeOptions = new NativeAdOptions(nativeOptionsBuilder);
        try {
            adLoader.withNativeAdOptions(new NativeAdOptionsParcel(nativeOptions));
        } catch (RemoteException e) {
        }
        // The same container and adManager given to the renderer are passed here, together with
        // the banner visibility listener.
        LoadingViewCallback loadingViewCallback = new LoadingViewCallback(adManager, contentViewGroup, listener);
        try {
            adLoader.withAdListener(new AdListenerWrapper(loadingViewCallback));
        } catch (RemoteException e) {
        }
        AdLoader build;
        try {
            build = new AdLoader(this, adLoader.build(), AdRequestFactory.INSTANCE);
        } catch (RemoteException e) {
            // If the loader cannot be built, one with an empty AdLoaderState is used so the request
            // below still has an object to call.
            build = new AdLoader(this, new AdLoaderClient(new AdLoaderState()), AdRequestFactory.INSTANCE);
        }
        AdRequestBuilder request = new AdRequestBuilder();
        // One fixed test device ID is added to the builder before the AdRequest is made from it.
        request.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest build2 = new AdRequest(request);
        try {
            // The request factory converts the AdRequest with the loader's context, and the result
            // goes to the loader's loadAd.
            build.loader.loadAd(build.requestFactory.create(build.context, build2));
        } catch (RemoteException e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_dialog_exit:
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity.
                finishAffinity();
                break;
            case R.id.exit_dialog_cancel:
                // Cancel returns to S_SplashActivity and finishes this screen, so this screen does
                // not stay under it.
                startActivity(new Intent(S_ThankyouActivity.this, S_SplashActivity.class));
                finish();
                break;
            case R.id.exit_rate:
                final Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    // If no app can open the store link, startActivity throws and a toast is shown
                    // instead.
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException anf) {
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * The empty body makes the back key do nothing, so the screen is left only through its
     * buttons.
     */
    @Override
    public void onBackPressed() {
    }

}
