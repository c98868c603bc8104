/*
 * Runs the video and audio screens' media backup and restore end to end, once per screen. A fake
 * content provider serves the media rows the backup reads, and StatFs is stubbed to control free
 * space. AsyncTasks queue on a paused executor, so the test decides when they run and can act
 * between a task's start and its end. setUp empties the zip and the restore folder and writes two
 * 2048-byte files. The helpers then press buttons, answer dialogs and drain the executor and main
 * looper, and each test checks the zip, the restored files and the final dialog's message.
 */
package dalnotro.recoverdeletedata.AppContent;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import common.PathConstants;
import dalnotro.recoverdeletedata.AppContent.audio.AudioMainActivity;
import dalnotro.recoverdeletedata.AppContent.video.VideoMainActivity;
import dalnotro.recoverdeletedata.R;

/** The video and audio screens' backups and restores, each run on both screens as a user would. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MediaBackupTest {

    /** The media store: one row (_data, _size) for each path in rows. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; each test sets the paths
         * before the screen queries them. A path that does not exist yields size 0, because
         * File.length returns 0 for a missing file.
         */
        static String[] rows;

        public boolean onCreate() { return true; }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // MatrixCursor rejects a row whose length differs from the projection, so the screen
            // must ask for exactly the two columns (_data, _size), in that order.
            for (String path : rows) cursor.addRow(new Object[]{path, new File(path).length()});
            return cursor;
        }

        public Uri insert(Uri uri, ContentValues values) { return null; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public String getType(Uri uri) { return null; }
    }

    /**
     * The name pattern puts "video" or "audio" into each reported test name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[]{"video"}, new Object[]{"audio"});
    }

    /**
     * Selects the screen class, button ids, folders and expected messages throughout the test.
     */
    final boolean video;
    /**
     * Paused, so queued tasks run only when a helper calls runNext or runAll.
     */
    final PausedExecutorService executor = new PausedExecutorService();
    Activity activity;
    File zip, target, one, two;
    String backupDone, restoreDone, noSpace;

    public MediaBackupTest(String screen) {
        video = screen.equals("video");
    }

    @Before
    public void setUp() throws Exception {
        // Must come before the activity is built, so that every AsyncTask the screen starts lands
        // on this executor.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // Registered under the "media" authority, so the screens' media queries reach
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // 100000 free blocks is ample for two 2 KB files; the no-space test registers 100 blocks
        // instead.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        zip = new File(video ? PathConstants.videoRestoreDir : PathConstants.audioRestoreDir);
        target = new File(video ? PathConstants.videoRestoreTargetDir : PathConstants.audioRestoreTargetDir);
        zip.delete();
        // Empties the restore target, so files found there afterwards can only have come from this
        // test's restore.
        for (File f : target.exists() ? target.listFiles() : new File[0]) f.delete();
        // The media folder sits beside the backup folder, outside both the zip's folder and the
        // restore target.
        File media = new File(zip.getParentFile().getParentFile(), "Media");
        media.mkdirs();
        // Different seeds give the two files different bytes, so mixing up the entries would fail
        // the byte comparisons.
        one = file(media, "one.bin", 1);
        two = file(media, "two.bin", 2);
        MediaProvider.rows = new String[]{one.getPath(), two.getPath()};
        Class<? extends Activity> screen = video ? VideoMainActivity.class : AudioMainActivity.class;
        activity = Robolectric.buildActivity(screen).setup().get();
        // The audio screen's texts are written out literally rather than read from resources; 2 is
        // the number of media rows.
        backupDone = video ? activity.getString(R.string.msg_complete_backup) : "You can Restore Audio on 2 Items.";
        restoreDone = video ? activity.getString(R.string.msg_complete_restore) : "You Have 2 items.";
        // Video fills its message with String.format and audio with MessageFormat, matching how
        // each screen builds it. The figures must therefore be the exact strings each screen
        // produces for the stubbed free space.
        noSpace = video ? String.format(activity.getString(R.string.msg_space_unavailable), 0L, "0.00")
                : MessageFormat.format(activity.getString(R.string.nospace_message), "9.77", ".39");
    }

    /**
     * Writes 2048 pseudo-random bytes, which the seed makes repeatable, and returns the file it
     * wrote.
     */
    static File file(File dir, String name, int seed) throws Exception {
        byte[] bytes = new byte[2048];
        new Random(seed).nextBytes(bytes);
        return Files.write(new File(dir, name).toPath(), bytes).toFile();
    }

    /**
     * Builds a zip in memory with one entry per file, named by the file name alone. Closing the
     * stream writes the central directory before the bytes are taken.
     */
    static byte[] zipOf(File... files) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (File f : files) {
                out.putNextEntry(new ZipEntry(f.getName()));
                out.write(Files.readAllBytes(f.toPath()));
            }
        }
        return bytes.toByteArray();
    }

    // Runs the queued tasks and the main looper until both are idle.
    void run() {
        // Idles the looper first so that posted work is delivered. The loop repeats because a
        // finished task can post work that queues another task, and it ends only when a pass runs
        // no tasks.
        do {
            shadowOf(getMainLooper()).idle();
        } while (executor.runAll() > 0);
    }

    /**
     * Always the dialog the screen showed last, so after a run it is the result dialog.
     */
    AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    // The backup button, up to the backup task's start; the audio screen first asks, and its
    // "back up" answer goes on.
    void startBackup() {
        // Runs only the first queued task, then idles the looper so the dialog it leads to is
        // shown; later tasks stay queued.
        activity.findViewById(video ? R.id.lin_Video_Backup : R.id.lin_Audio_Backup).performClick();
        executor.runNext();
        shadowOf(getMainLooper()).idle();
        // Only the audio screen's question carries the backup_yes text, so no other dialog is
        // clicked here.
        if (dialog().getButton(BUTTON_POSITIVE).getText().toString().equals(activity.getString(R.string.backup_yes))) {
            dialog().getButton(BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * The whole backup: started, then every queued task and looper message run to completion.
     */
    void backUp() {
        startBackup();
        run();
    }

    // Runs the started task on its own thread: once it has opened the pipe, the progress dialog's
    // button cancels it, then the pipe is fed, so the task sees the cancel after one file.
    void cancelWhileReading(File pipe, byte[] bytes) throws Exception {
        // The task runs on its own thread because it blocks opening and reading the pipe until the
        // test opens the write end; on the test thread this would never return.
        Thread worker = new Thread(executor::runAll);
        worker.start();
        // Opening the write end blocks until the task has opened the read end, so the cancel click
        // below happens only while the task is reading.
        try (FileOutputStream out = new FileOutputStream(pipe)) {
            dialog().getButton(BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            // These bytes are written after the cancel so the task finishes its current file
            // first; closing the stream then gives it end of file.
            out.write(bytes);
        }
        // Waits for the task to finish; its completion is still posted on the looper, and a later
        // run delivers it.
        worker.join();
    }

    static File pipe(File f) throws Exception {
        // mkfifo makes a named pipe, so reading from the path blocks until a writer supplies data;
        // this needs a system that has mkfifo.
        new ProcessBuilder("mkfifo", f.getPath()).start().waitFor();
        return f;
    }

    @Test
    public void backupWritesOneZipHoldingBoth() throws Exception {
        backUp();
        try (ZipFile z = new ZipFile(zip)) {
            // Two entries, one per media row, and two.bin's bytes match its source exactly.
            assertEquals(2, z.size());
            assertArrayEquals(Files.readAllBytes(two.toPath()), z.getInputStream(z.getEntry("two.bin")).readAllBytes());
        }
        assertTrue(message(), message().contains(backupDone));
    }

    @Test
    public void sameNamesFromTwoFoldersBothGoInAndAnUnreadableFileIsNoSuccess() throws Exception {
        File other = new File(one.getParentFile(), "other");
        other.mkdirs();
        other = file(other, "one.bin", 3);
        // Two rows share the name one.bin; the second is stored under its full path without the
        // leading slash, so both end up in the zip.
        MediaProvider.rows = new String[]{one.getPath(), other.getPath()};
        backUp();
        try (ZipFile z = new ZipFile(zip)) {
            assertArrayEquals(Files.readAllBytes(other.toPath()), z.getInputStream(z.getEntry(other.getPath().substring(1))).readAllBytes());
        }
        assertTrue(message(), message().contains(backupDone));

        // gone.bin is never created, so the backup meets an unreadable file and reports the
        // problem message instead of success.
        MediaProvider.rows = new String[]{one.getPath(), new File(one.getParent(), "gone.bin").getPath()};
        backUp();
        assertEquals(activity.getString(R.string.msg_cancel_backup_problem), message());
    }

    @Test
    public void restoreExtractsBothAndDeletesTheZip() throws Exception {
        backUp();
        // Restores into the target folder that setUp emptied.
        activity.findViewById(R.id.btnRestore).performClick();
        run();
        assertArrayEquals(Files.readAllBytes(one.toPath()), Files.readAllBytes(new File(target, "one.bin").toPath()));
        assertArrayEquals(Files.readAllBytes(two.toPath()), Files.readAllBytes(new File(target, "two.bin").toPath()));
        assertFalse(zip.exists());
        assertTrue(message(), message().contains(restoreDone));
    }

    @Test
    public void tooLittleSpaceGivesTheNoSpaceMessage() {
        // Only 100 blocks are free, too few for the backup, so the screen shows the no-space
        // message. Its positive button then leads to no zip being written.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
        backUp();
        assertEquals(noSpace, message());
        dialog().getButton(BUTTON_POSITIVE).performClick();
        run();
        assertFalse(zip.exists());
    }

    @Test
    public void restoreWithoutBackupSaysSo() {
        activity.findViewById(R.id.btnRestore).performClick();
        run();
        assertEquals(activity.getString(R.string.msg_not_exist_path_restore), message());
    }

    @Test
    public void cancelRemovesThePartialZip() throws Exception {
        // Replaces the first row with a pipe, so the backup blocks on it and can be cancelled
        // mid-backup.
        MediaProvider.rows[0] = pipe(new File(one.getParent(), "pipe.bin")).getPath();
        startBackup();
        // After the cancel, the 100 bytes fed through the pipe become the zip's only entry.
        cancelWhileReading(new File(MediaProvider.rows[0]), new byte[100]);
        try (ZipFile z = new ZipFile(zip)) {
            assertEquals(1, z.size());
        }
        // Delivers the cancellation, which deletes the partial zip and shows the cancel message.
        run();
        assertFalse(zip.exists());
        assertEquals(activity.getString(R.string.msg_cancel_backup), message());
    }

    @Test
    public void truncatedZipIsKeptAndNoSuccessReported() throws Exception {
        zip.getParentFile().mkdirs();
        // Keeps only the first 300 bytes of a two-entry zip, too few to hold one.bin's 2048 bytes,
        // so the restore hits a broken entry.
        Files.write(zip.toPath(), Arrays.copyOf(zipOf(one, two), 300));
        activity.findViewById(R.id.btnRestore).performClick();
        run();
        assertTrue(zip.exists());
        assertEquals(activity.getString(R.string.msg_cancel_restore_problem), message());
    }

    @Test
    public void cancelStopsTheRestore() throws Exception {
        zip.getParentFile().mkdirs();
        // The zip path itself is a pipe, so the restore blocks reading it. Once the whole zip is
        // fed after the cancel, only one.bin is extracted before the task stops.
        pipe(zip);
        activity.findViewById(R.id.btnRestore).performClick();
        cancelWhileReading(zip, zipOf(one, two));
        run();
        assertTrue(new File(target, "one.bin").exists());
        assertFalse(new File(target, "two.bin").exists());
        assertEquals(activity.getString(R.string.msg_cancel_restore), message());
    }

    @Test
    public void restoreSingleOpensAChooserOnTheBackupFolder() {
        // Runs no task; instead it opens a chooser wrapping a view intent on the backup folder
        // under external storage.
        activity.findViewById(R.id.btnRestoreSingle).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), zip.getParentFile().getName())), view.getData());
    }
}
