/*
 * Robolectric tests for S_SplashActivity, the start screen: its permission request, the Start
 * button, the privacy-policy menu item, the app grid filled from MORE_APP_SPLASH, the reload on a
 * connectivity broadcast and the exit screen opened by Back. It also holds the package-visible
 * helpers ExitScreenTest imports statically: STORE, store, install and idle. start() builds the
 * activity and drains the main looper, and most checks pop the next started intent from the shadow
 * activity to see where a click led.
 */
package dalnotro.recoverdeletedata.Splash_Exit.activities;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.splash.AdManager;
import dalnotro.recoverdeletedata.AppContent.MainActivity;
import dalnotro.recoverdeletedata.R;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Prefix of every store page the tests expect; the package name is appended.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    // Stores a MORE_APP list as the settings response does; each entry is "name|package".
    static void store(String key, String... apps) throws Exception {
        // Builds a JSON array of app objects for key in ad_pref; with no entries it stores "[]".
        JSONArray list = new JSONArray();
        for (String app : apps) {
            // split takes a regex, so '|' is escaped; a ",url" suffix on the name stays in p[0],
            // and an entry without '|' throws on p[1].
            String[] p = app.split("\\|");
            list.put(new JSONObject().put("app_id", "1").put("app_name", p[0]).put("app_packageName", p[1])
                    .put("app_logo", "").put("app_status", "1"));
        }
        // commit writes at once, so an activity built right after reads the list.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", Context.MODE_PRIVATE)
                .edit().putString(key, list.toString()).commit();
    }

    // Installs a package with a launcher activity, so getLaunchIntentForPackage finds it.
    static ComponentName install(String pkg) throws Exception {
        // The launcher is the package plus .Main, returned so a test can compare it with a started
        // intent's component.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        return main;
    }

    /**
     * Runs the tasks already due on the main looper; delayed ones stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private S_SplashActivity start() {
        S_SplashActivity activity = Robolectric.buildActivity(S_SplashActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void asksForPermissionsAndADenialFinishes() {
        S_SplashActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 111 with the storage and contacts permissions in this order.
        assertEquals(111, request.requestCode);
        String[] perms = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_CONTACTS, WRITE_CONTACTS};
        assertEquals(Arrays.asList(perms), Arrays.asList(request.requestedPermissions));

        int g = PackageManager.PERMISSION_GRANTED;
        // Denying READ_CONTACTS alone is enough for the toast and the finish.
        activity.onRequestPermissionsResult(111, perms, new int[] {g, g, PackageManager.PERMISSION_DENIED, g});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage, Contact"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startOpensTheMainMenu() {
        S_SplashActivity activity = start();
        activity.findViewById(R.id.ll_Start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuItemOpensThePrivacyPolicy() throws Exception {
        S_SplashActivity activity = start();
        // The privacy link is loaded into the AdManager singleton and refreshed before the menu is
        // opened.
        AdManager manager = AdManager.getInstance(activity);
        manager.loadSettings(new JSONObject("{\"APP_SETTINGS\":{\"app_privacyPolicyLink\":\"https://example.com/policy\"}}"));
        manager.refresh();

        activity.findViewById(R.id.menu).performClick();
        idle();
        // The androidx PopupMenu shows its items in a ListView inside a PopupWindow.
        ListView items = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, items.getAdapter().getCount());
        // performItemClick returns true only when an item click listener handled it.
        assertTrue(items.performItemClick(items.getChildAt(0), 0, 0));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(S_WebActivity.class.getName(), web.getComponent().getClassName());

        // The web screen is built from the very intent the menu item started.
        S_WebActivity page = Robolectric.buildActivity(S_WebActivity.class, web).setup().get();
        WebView view = page.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://example.com/policy", shadowOf(view).getLastLoadedUrl());
        // A link that no installed app opens is taken and left.
        shadowOf(page.getApplication()).checkActivities(true);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "market://details?id=x"));
    }

    @Test
    public void gridShowsTheAppsAndEachClickOpensItsTarget() throws Exception {
        ComponentName launcher = install("com.example.installed");
        store("MORE_APP_SPLASH", "Site,https://example.com/site|com.example.site",
                "Installed|com.example.installed", "Store|com.example.store");
        S_SplashActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.rv_splash_apps);
        String[] names = {"Site", "Installed", "Store"};
        Intent[] opened = new Intent[3];
        for (int i = 0; i < 3; i++) {
            // setup laid the RecyclerView out, so these rows have view holders; a position not
            // laid out would give null.
            RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], ((TextView) row.itemView.findViewById(R.id.txtName)).getText().toString());
            row.itemView.findViewById(R.id.card_view).performClick();
            opened[i] = shadowOf(activity).getNextStartedActivity();
        }
        // The URL entry opens its link, the installed one its launcher activity and the other the
        // store page.
        assertEquals(Uri.parse("https://example.com/site"), opened[0].getData());
        assertEquals(launcher, opened[1].getComponent());
        assertEquals(Intent.ACTION_VIEW, opened[2].getAction());
        assertEquals(Uri.parse(STORE + "com.example.store"), opened[2].getData());
    }

    @Test
    public void networkBackReloadsTheGrid() throws Exception {
        // An empty list first gives an empty grid.
        store("MORE_APP_SPLASH");
        S_SplashActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.rv_splash_apps);
        assertEquals(0, grid.getAdapter().getItemCount());

        store("MORE_APP_SPLASH", "One|com.example.one", "Two|com.example.two");
        // On this broadcast the activity reads the stored list again; idle delivers it.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void backOpensTheExitScreenAndItsOkFinishes() {
        S_SplashActivity activity = start();
        // Back starts the exit screen for result with request code 3 and keeps this screen open.
        activity.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, exit.requestCode);
        assertEquals(S_ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // An OK result from the exit screen finishes this one.
        shadowOf(activity).receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
