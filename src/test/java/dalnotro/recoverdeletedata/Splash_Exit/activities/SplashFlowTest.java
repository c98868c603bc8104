/*
 * Robolectric tests for the S_SplashScreen start-up flow: the launch code in its request URL, the
 * retry dialog shown when internet is required but absent, and what a settings response does
 * through SettingsResponseListener. startOffline builds the screen offline with need_internet set,
 * keeps the retry dialog and its button, and returns the ConnectActions behind that button.
 * respond feeds a response straight into a listener built on that flow and drains the main looper,
 * so no real request is needed. The fields hold the screen and dialog of the current test.
 */
package dalnotro.recoverdeletedata.Splash_Exit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import app.splash.ConnectActions;
import app.splash.ConnectClickListener;
import app.splash.NetworkPoller;
import app.splash.SettingsResponseListener;
import app.splash.SplashActivity;
import dalnotro.recoverdeletedata.AppStartTest;
import dalnotro.recoverdeletedata.R;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    private ActivityController<S_SplashScreen> controller;
    private S_SplashScreen splash;
    private Dialog retryDialog;
    private TextView retryButton;

    @Before
    public void setUp() {
        // The static flag outlives a single test, so each starts with it cleared.
        SplashActivity.needInternet = false;
    }

    @Test
    public void launchCodeTellsFirstLaunchFirstOfTheDayAndRepeat() {
        // Three builds in a row: the first and second expect different launch codes in requestUrl,
        // and once the stored date preference is moved to a past day the third expects another.
        assertTrue(Robolectric.buildActivity(S_SplashScreen.class).setup().get().requestUrl.contains("&DTNHGNH7843DFGHBSA=13421&"));
        assertTrue(Robolectric.buildActivity(S_SplashScreen.class).setup().get().requestUrl.contains("&DTNHGNH7843DFGHBSA=87332&"));
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("date", "01-Jan-2000").commit();
        assertTrue(Robolectric.buildActivity(S_SplashScreen.class).setup().get().requestUrl.contains("&DTNHGNH7843DFGHBSA=26894&"));
    }

    @Test
    public void withoutNetworkTheRetryDialogShowsAndItsButtonOpensSettings() {
        startOffline(false);
        // idleFor runs the work due within one second of looper time before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(retryDialog.isShowing());
        assertEquals("Please Connect To Internet", retryButton.getText().toString());
        retryButton.performClick();
        // android.settings.SETTINGS is the action of the system settings screen.
        assertEquals("android.settings.SETTINGS", shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsAreStoredAndAListedVersionGetsTheUpdateDialog() throws Exception {
        // Settings use single quotes, which org.json accepts. The version list '7,1' brings the
        // update dialog while '7' alone, in otherwiseTheFlowGoesOnToTheStartScreen, does not, so 1
        // is the entry that matches.
        respond(startOffline(false), "{'app_needInternet':'1','app_updateAppDialogStatus':1,'app_versionCode':'7,1'}");
        SharedPreferences adPref = app.getSharedPreferences("ad_pref", 0);
        // The listener writes need_internet as true for '1' and copies each app list as JSON text,
        // keeping the empty MORE_APP list as "[]".
        assertTrue(adPref.getBoolean("need_internet", false));
        assertEquals("[{\"app_name\":\"A\"}]", adPref.getString("MORE_APP_SPLASH", ""));
        assertEquals("[]", adPref.getString("MORE_APP", null));
        assertEquals("[{\"app_name\":\"B\"}]", adPref.getString("MORE_APP_EXIT", ""));

        // The update dialog is the latest one because respond drained the looper after the
        // listener ran.
        Dialog update = ShadowDialog.getLatestDialog();
        TextView button = update.findViewById(R.id.update);
        assertEquals("Update Now", button.getText().toString());
        button.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void redirectGetsTheInstallDialogWhoseButtonAsksForThePackageName() throws Exception {
        respond(startOffline(false), "{'app_needInternet':'1','app_redirectOtherAppStatus':1,'app_updateAppDialogStatus':1,'app_versionCode':'1'}");
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.update);
        assertEquals("Install Now", button.getText().toString());
        // The server here answers STATUS false: the wait ends with nothing opened.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"STATUS\":false}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Pointing requestUrl at the local server makes the button's request reach it.
        splash.requestUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        button.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The request runs off the main thread, so each pass sleeps real time for the answer and
        // advances the looper to deliver it; at most 200 passes, about four seconds of sleep and
        // fifty of looper time.
        for (int i = 0; i < 200 && progress.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
        assertFalse(progress.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void otherwiseTheFlowGoesOnToTheStartScreen() throws Exception {
        // The network is back after creation and the list '7' does not match, so the flow goes on
        // to S_SplashActivity.
        respond(startOffline(true), "{'app_needInternet':'1','app_updateAppDialogStatus':1,'app_versionCode':'7'}");
        Intent next = AppStartTest.awaitNextActivity(splash);
        assertEquals(S_SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFirstLaunchAnsweredWithoutSettingsStillGoesOn() throws Exception {
        ConnectActions flow = startOffline(true);
        // Same arguments as in respond, but the response has STATUS false and no settings; a first
        // launch must still go on.
        new SettingsResponseListener(splash, app.getSharedPreferences("ad_pref", 0).edit(), retryDialog, retryButton, splash, flow, 1)
                .onResponse(new JSONObject("{'STATUS':false}"));
        Intent next = AppStartTest.awaitNextActivity(splash);
        assertEquals(S_SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onceTheSplashIsGoneNoPollerShowsTheRetryDialog() throws Exception {
        startOffline(true);
        // The settings request fails, and its error listener starts a poller of its own.
        for (int i = 0; i < 200 && splash.retryRunnable instanceof NetworkPoller; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        assertFalse(splash.retryRunnable instanceof NetworkPoller);
        // The dialog's window goes with the screen.
        retryDialog.dismiss();
        // After the screen is destroyed the network is dropped and three seconds of looper time
        // run, enough for a poller to try; the dialog must stay hidden.
        controller.destroy();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(retryDialog.isShowing());
    }

    // Starts the splash with internet required and no network, so only the flow's own steps go on.
    private ConnectActions startOffline(boolean networkBack) {
        // The current network info is kept so it can be put back when networkBack is true.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Written before the screen is built, so the check made at creation already sees it.
        app.getSharedPreferences("ad_pref", 0).edit().putBoolean("need_internet", true).commit();
        controller = Robolectric.buildActivity(S_SplashScreen.class).setup();
        splash = controller.get();
        // The retry dialog is the latest one shown during setup.
        retryDialog = ShadowDialog.getLatestDialog();
        retryButton = retryDialog.findViewById(R.id.retry_buttton);
        // Restoring the network only after setup leaves the dialog up while later steps of the
        // flow see a connection.
        if (networkBack) {
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }
        // The button's listener holds the ConnectActions that tests pass to
        // SettingsResponseListener, so their responses drive the same flow as the screen.
        return ((ConnectClickListener) shadowOf(retryButton).getOnClickListener()).actions;
    }

    private void respond(ConnectActions flow, String settings) throws Exception {
        // A successful response with an empty MORE_APP, A in MORE_APP_SPLASH and B in
        // MORE_APP_EXIT, as the assertions on ad_pref expect.
        JSONObject response = new JSONObject("{'STATUS':true,'MORE_APP':[],'MORE_APP_SPLASH':[{'app_name':'A'}],"
                + "'MORE_APP_EXIT':[{'app_name':'B'}],'APP_SETTINGS':" + settings + "}");
        new SettingsResponseListener(splash, app.getSharedPreferences("ad_pref", 0).edit(), retryDialog, retryButton, splash, flow, 1)
                .onResponse(response);
        // Drains the main looper so dialogs and navigation posted by the listener happen before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
