/*
 * Robolectric tests for S_ExitActivity, which fills three app grids from the MORE_APP_EXIT list in
 * ad_pref and offers Rate, Yes and No buttons. Lists are written with StartScreenTest.store, an
 * installed app is faked with install, and start() builds a fresh activity and drains the main
 * looper before any assertion. Grid tests read rows straight from a grid's adapter, click them,
 * then pop the started intent from the shadow activity to see where each click led.
 */
package dalnotro.recoverdeletedata.Splash_Exit.activities;

import static dalnotro.recoverdeletedata.Splash_Exit.activities.StartScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.appstore.AppRatingAdapter;
import dalnotro.recoverdeletedata.R;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    /**
     * setup() runs the activity to the resumed state, and idle then runs the work posted
     * meanwhile, so the grids are filled before a test reads them.
     */
    private S_ExitActivity start() {
        S_ExitActivity activity = Robolectric.buildActivity(S_ExitActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Asserts that the heading has the same visibility as its grid, so neither shows without the
     * other, then returns the adapter's count for a visible grid and 0 for a hidden one.
     */
    private static int shown(S_ExitActivity a, int grid, int title) {
        GridView view = a.findViewById(grid);
        boolean visible = view.getVisibility() == View.VISIBLE;
        assertEquals(visible, a.findViewById(title).getVisibility() == View.VISIBLE);
        return visible ? view.getAdapter().getCount() : 0;
    }

    @Test
    public void gridsSplitTheListLeavingOutThisApp() throws Exception {
        // Each row is {list size, first grid, second grid, third grid}. One entry is this app and
        // is dropped, so the counts add up to size minus one: 4 gives 3+0+0, 8 gives 6+1+0 and 15
        // gives 6+4+4.
        int[][] expected = {{4, 3, 0, 0}, {8, 6, 1, 0}, {15, 6, 4, 4}};
        for (int[] e : expected) {
            String[] apps = new String[e[0]];
            for (int i = 0; i < apps.length; i++) apps[i] = "App" + i + "|com.example.app" + i;
            // Index 1 becomes this app's own package, which the expected counts leave out.
            apps[1] = "Self|dalnotro.recoverdeletedata";
            store("MORE_APP_EXIT", apps);
            S_ExitActivity a = start();
            assertEquals(View.GONE, a.findViewById(R.id.no_internet).getVisibility());
            assertEquals(e[1], shown(a, R.id.gvAppList, R.id.tv_recomm_app));
            assertEquals(e[2], shown(a, R.id.gvAppList1, R.id.tv_awsm_app));
            assertEquals(e[3], shown(a, R.id.gvAppList2, R.id.tv_like_app));
        }
    }

    @Test
    public void rowsShowNameAndActionAndClicksOpenIt() throws Exception {
        // Only com.example.installed gets a launcher activity; the Site name carries a URL after a
        // comma, and Store is neither installed nor linked.
        ComponentName launcher = install("com.example.installed");
        store("MORE_APP_EXIT", "Site,https://example.com/site|com.example.site",
                "Installed|com.example.installed", "Store|com.example.store");
        S_ExitActivity a = start();
        GridView grid = a.findViewById(R.id.gvAppList);
        // Expected name and action per row: a linked entry reads Visit, an installed one Open and
        // the rest Install; the clicks open the URL, the launcher component and the store page.
        String[][] rows = {{"Site", "Visit"}, {"Installed", "Open"}, {"Store", "Install"}};
        Intent[] opened = new Intent[3];
        for (int i = 0; i < 3; i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.txtname)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.txtInstall)).getText().toString());
            row.findViewById(R.id.card_view1).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // click.
            opened[i] = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(Uri.parse("https://example.com/site"), opened[0].getData());
        assertEquals(launcher, opened[1].getComponent());
        assertEquals(Uri.parse(STORE + "com.example.store"), opened[2].getData());

        // The grid's own item click (network on by default) takes the same way.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertEquals(Uri.parse(STORE + "com.example.store"), shadowOf(a).getNextStartedActivity().getData());
    }

    @Test
    public void likeRowsShowTheNameAndARatedStarInAnyLanguage() throws Exception {
        // Twelve entries split 6, 4 and 2 as the counts above suggest, so index 10 becomes row 0
        // of the third grid, gvAppList2.
        String[] apps = new String[12];
        for (int i = 0; i < apps.length; i++) apps[i] = "App" + i + "|com.example.app" + i;
        apps[10] = "Blog,https://blog.example|com.example.blog";
        store("MORE_APP_EXIT", apps);
        Locale locale = Locale.getDefault();
        // German writes decimals with a comma, so this checks the rating text keeps a dot; the
        // finally block restores the locale for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            S_ExitActivity a = start();
            GridView grid = a.findViewById(R.id.gvAppList2);
            AppRatingAdapter adapter = (AppRatingAdapter) grid.getAdapter();
            View blog = adapter.getView(0, null, grid);
            assertEquals("Blog", ((TextView) blog.findViewById(R.id.txtname)).getText().toString());
            blog.findViewById(R.id.card_view1).performClick();
            assertEquals(Uri.parse("https://blog.example"), shadowOf(a).getNextStartedActivity().getData());

            // Indexed by the rating's tenth digit minus 3: 4.3 picks s_fstar4_3 at 0 and 4.8 picks
            // s_fstar4_8 at 5.
            int[] stars = {R.mipmap.s_fstar4_3, R.mipmap.s_fstar4_4, R.mipmap.s_fstar4_5,
                    R.mipmap.s_fstar4_6, R.mipmap.s_fstar4_7, R.mipmap.s_fstar4_8};
            // Twenty draws alternate rows 0 and 1; from draw 10 the adapter's minRating is 4.89,
            // and the text must still read 4.3 to 4.8 with the matching star.
            for (int draw = 0; draw < 20; draw++) {
                if (draw == 10) adapter.minRating = 4.89d; // the top of the range from here on
                View row = adapter.getView(draw % 2, null, grid);
                String rating = ((TextView) row.findViewById(R.id.txtRating)).getText().toString();
                // For "4.6" this gives '6' - '3' = 3; any text outside 4.3 to 4.8 gives -1 and
                // fails the next assertion.
                int tenth = rating.matches("4\\.[3-8]") ? rating.charAt(2) - '3' : -1;
                assertTrue("rating " + rating, tenth >= 0);
                ImageView star = row.findViewById(R.id.ivStar);
                // Each getDrawable call returns its own instance, so constant states are compared
                // to tell whether both come from one resource.
                assertEquals(a.getDrawable(stars[tenth]).getConstantState(), star.getDrawable().getConstantState());
            }
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void noneStoredShowsNoInternetAndReloadRefills() throws Exception {
        // Nothing is stored under MORE_APP_EXIT, so no_internet shows and the app layout is
        // hidden.
        S_ExitActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_internet).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.loutApps).getVisibility());

        store("MORE_APP_EXIT", "One|com.example.one", "Two|com.example.two");
        // Visibility flips at once on the click, while the grid count is checked only after idle,
        // since the refill runs on the main looper.
        a.findViewById(R.id.reload).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.no_internet).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.loutApps).getVisibility());
        idle();
        assertEquals(2, ((GridView) a.findViewById(R.id.gvAppList)).getAdapter().getCount());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        S_ExitActivity a = start();
        a.findViewById(R.id.btnRate).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(STORE + "dalnotro.recoverdeletedata"), intent.getData());
    }

    @Test
    public void yesOpensTheThankYouScreenWithOk() {
        S_ExitActivity a = start();
        a.findViewById(R.id.btnYes).performClick();
        assertEquals(S_ThankyouActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void noGoesBackWithoutOk() {
        S_ExitActivity a = start();
        a.findViewById(R.id.btnNo).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
