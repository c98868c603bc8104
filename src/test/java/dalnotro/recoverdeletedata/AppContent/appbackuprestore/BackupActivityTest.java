/*
 * Drives BackupActivity with two fake installed apps. The backup tab lists packages and copies the
 * chosen one's APK into the app backup folder, named by its label. The restore tab lists the saved
 * APKs and opens the package installer on the one chosen. The tabs swap fragments, text colors and
 * indicator views. A second test recreates the activity after a switch and checks that the
 * fragment manager holds only the new activity's own fragment.
 */
package dalnotro.recoverdeletedata.AppContent.appbackuprestore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import common.PathConstants;

import dalnotro.recoverdeletedata.R;

@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

    /**
     * Writes a small fake APK into the app's files folder and registers a package whose sourceDir
     * points at it. The copy can then be compared byte for byte with the returned bytes.
     */
    private byte[] install(String packageName, String label) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), packageName + ".apk");
        byte[] bytes = ("apk of " + packageName).getBytes();
        Files.write(apk.toPath(), bytes);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The backup names its file by this label, so "Alpha" becomes Alpha.apk.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return bytes;
    }

    // The item of the list on screen whose text holds the given text.
    private void choose(BackupActivity activity, String text) {
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Matches on the item's toString, so each item's text must contain the package or file
            // name being looked for.
            if (list.getItemAtPosition(i).toString().contains(text)) {
                shadowOf(list).performItemClick(i);
                // Idles the looper so the click's posted work, such as the copy and its toast,
                // finishes before the assertions.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test instead of returning quietly when no item matches.
        throw new AssertionError(text + " not listed");
    }

    /**
     * Checks both sides of a tab switch together: which fragment is added, which tab's text is
     * white, and which of the two indicator views shows.
     */
    private void assertTab(BackupActivity activity, boolean backup) {
        int white = activity.getResources().getColor(R.color.white);
        int other = activity.getResources().getColor(R.color.select_frag_text);
        assertEquals(backup, activity.backupFragment.isAdded());
        assertEquals(!backup, activity.restoreFragment.isAdded());
        assertEquals(backup ? white : other, ((TextView) activity.findViewById(R.id.btnBackup)).getCurrentTextColor());
        assertEquals(backup ? other : white, ((TextView) activity.findViewById(R.id.btnRestore)).getCurrentTextColor());
        assertEquals(backup ? View.VISIBLE : View.GONE, activity.findViewById(R.id.view).getVisibility());
        assertEquals(backup ? View.GONE : View.VISIBLE, activity.findViewById(R.id.vieww).getVisibility());
    }

    @Test
    public void backsUpAnAppAndOpensTheInstallerOnIt() throws Exception {
        byte[] alpha = install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.backupFragment.isAdded());
        assertFalse(activity.restoreFragment.isAdded());

        // Backing up beta as well puts two APKs in the restore list, so the later choice of
        // Alpha.apk must pick the right file.
        choose(activity, "com.example.beta");
        choose(activity, "com.example.alpha");
        File backup = new File(PathConstants.appBackupDir, "Alpha.apk");
        assertArrayEquals(alpha, Files.readAllBytes(backup.toPath()));
        // The toast reports the full path of the saved copy.
        assertEquals("Saved to " + backup.getPath(), ShadowToast.getTextOfLatestToast());

        activity.restoreTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(activity, false);
        choose(activity, "Alpha.apk");
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(Uri.fromFile(backup), installer.getData());
        // The installer intent must pair the file URI with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", installer.getType());

        activity.backupTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(activity, true);

        // The home item is handled, reported by returning true, and finishes the activity.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterARotationTheContainerHoldsOnlyTheFragmentsTheTabsSwap() {
        ActivityController<BackupActivity> controller = Robolectric.buildActivity(BackupActivity.class).setup();
        controller.get().restoreTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate rebuilds the activity as a rotation would, after the restore tab was chosen on
        // the old one.
        BackupActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The manager must hold only the new activity's backupFragment instance, with no fragment
        // restored from the saved state beside it.
        assertEquals(Arrays.asList(activity.backupFragment), activity.getSupportFragmentManager().getFragments());
        activity.restoreTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(activity, false);
        assertEquals(Arrays.asList(activity.restoreFragment), activity.getSupportFragmentManager().getFragments());
    }
}
