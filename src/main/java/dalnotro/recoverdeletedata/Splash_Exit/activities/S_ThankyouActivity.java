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

import p5.q_2;

import dalnotro.recoverdeletedata.R;

import t4.e_2;
import t4.s_2;

import x5.aq;
import x5.bq;
import x5.ho;
import x5.km;
import x5.ln;
import x5.nq;
import x5.on;
import x5.oq;
import x5.qn;
import x5.rm;
import x5.w10;
import x5.wt;
import x5.y40;

import app.splash.AdManager;
import app.splash.LoadingViewCallback;
import splash.NativeAdRenderer;

public class S_ThankyouActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate and
        // setContentView, the point after which window features can no longer be requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_thankyou);

        // load the victory image
        Glide.with(this).load(R.drawable.s_ty_fg_victory).into((ImageView) findViewById(R.id.iv_victory));

        // load native ad
        final AdManager adManager = AdManager.getInstance(this);
        ViewGroup contentViewGroup = (ViewGroup) findViewById(R.id.native_ad_container);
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

        final String adUnitId = AdManager.adUnitId;
        q_2.j(this, "context cannot be null");
        on loaderFactory = qn.a.c;
        ho adLoader = (ho) new ln(loaderFactory, this, adUnitId, new w10()).d(this, false);
        NativeAdRenderer nativeAdRenderer = new NativeAdRenderer(adManager, this, contentViewGroup);
        // Each loader setup step ignores a RemoteException, so one failed step does not stop the
        // ones after it.
        try {
            adLoader.g3(new y40(nativeAdRenderer));
        } catch (RemoteException e) {
        }
        s_2.a_2 videoOptionsBuilder = new s_2.a_2();
        s_2 videoOptions = new s_2(videoOptionsBuilder);
        w4.d_2.a_2 nativeOptionsBuilder = new w4.d_2.a_2();
        nativeOptionsBuilder.e = videoOptions;
        w4.d_2 nativeOptions = new w4.d_2(nativeOptionsBuilder);
        try {
            adLoader.r3(new wt(nativeOptions));
        } catch (RemoteException e) {
        }
        LoadingViewCallback loadingViewCallback = new LoadingViewCallback(adManager, contentViewGroup, listener);
        try {
            adLoader.o1(new km(loadingViewCallback));
        } catch (RemoteException e) {
        }
        e_2 build;
        try {
            build = new e_2(this, adLoader.b(), rm.a);
        } catch (RemoteException e) {
            // If the loader cannot be built, one built from nq and oq is used so the request below
            // still has an object to call.
            build = new e_2(this, new nq(new oq()), rm.a);
        }
        aq request = new aq();
        request.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        bq build2 = new bq(request);
        try {
            build.c.W(build.a.a(build.b, build2));
        } catch (RemoteException e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_dialog_exit:
                // finishAffinity closes every activity of this task below this one too.
                finishAffinity();
                break;
            case R.id.exit_dialog_cancel:
                // Cancel returns to S_SplashActivity instead of leaving the app.
                startActivity(new Intent(S_ThankyouActivity.this, S_SplashActivity.class));
                finish();
                break;
            case R.id.exit_rate:
                final Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException anf) {
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
    }

}
