/*
 * Restores a zip archive into a folder on a background thread, behind a progress dialog held in
 * the activity's progressDialog field. onPreExecute creates and shows the dialog, and
 * doInBackground extracts the files and counts them. Then onPostExecute, or onCancelled after a
 * cancel, dismisses that dialog and reports the outcome. Each callback casts the listener to
 * VideoMainActivity.RestoreHandler, so another listener class fails with ClassCastException, while
 * a null listener skips all the dialogs and messages.
 */
package app.media.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.media.listeners.RestoreCancelListener;
import dalnotro.recoverdeletedata.AppContent.video.VideoMainActivity;
import dalnotro.recoverdeletedata.R;

/**
 * Extracts every entry of zipFile into targetDir and deletes zipFile when it finishes. Cancelling,
 * or an exception that ends the extraction early, leaves zipFile in place.
 */
public class ZipRestoreTask extends AsyncTask {

    public RestoreListener listener;
    public File zipFile;
    public File targetDir;

    public interface RestoreListener {
        void onNumberOfFiles(int NumOfFiles);

        void onDeleted(int Deleted);

        void onFinished(int fileSize);
    }

    public ZipRestoreTask(Context context, RestoreListener restoreListener, File zipFileLocation, File targetLocation) {
        listener = restoreListener;
        zipFile = zipFileLocation;
        targetDir = targetLocation;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            VideoMainActivity.RestoreHandler handler = (VideoMainActivity.RestoreHandler) listener;
            handler.activity.progressDialog = new ProgressDialog(handler.activity, R.style.AppCompatAlertDialogStyle);
            handler.activity.progressDialog.setMessage(handler.activity.getString(R.string.msg_wait_restore_video));
            handler.activity.progressDialog.setCancelable(false);
            // With setCancelable(false) the back key and outside taps don't close the dialog; the
            // positive button carrying a RestoreCancelListener is its only control.
            handler.activity.progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, handler.activity.getString(R.string.pr), new RestoreCancelListener(handler));
            handler.activity.progressDialog.show();
        }
    }

    @Override
    public String doInBackground(Object[] params) {
        // The number of files extracted, returned only when the loop ran to its end; null tells
        // onPostExecute that an exception stopped it.
        int files = 0;
        // The zip and each file written are closed however the extraction ends.
        try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(
                    new FileInputStream(zipFile)))) {
            try {
                ZipEntry zipEntry = null;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    // The entry name is resolved against targetDir, so a name such as ../x.mp4 can
                    // point outside it; isWithin checks that before anything is created.
                    File file = new File(targetDir, zipEntry.getName());
                    // Entries that resolve outside targetDir are skipped, are not counted and
                    // don't stop the restore.
                    if (!isWithin(targetDir, file))
                        continue;
                    // A directory entry needs itself to exist and a file entry needs its parent. A
                    // failed mkdirs throws, which ends the loop through the IOException catch with
                    // a null result.
                    File dir = zipEntry.isDirectory() ? file : file.getParentFile();
                    if (!dir.isDirectory() && !dir.mkdirs())
                        throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                    if (zipEntry.isDirectory())
                        continue;
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        byte[] data = new byte[1024];
                        int count;
                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the whole archive, so this loop copies exactly one file.
                        while ((count = zipInputStream.read(data)) != -1) {
                            fileOutputStream.write(data, 0, count);
                        }
                    }
                    // Only written files are counted; directory entries and skipped entries are
                    // not.
                    files++;
                    // Cancelling is checked after each file, so the file in progress is finished
                    // first, and files already written stay in targetDir.
                    if (isCancelled()) {
                        break;
                    }
                }
                return String.valueOf(files);
            } catch (IOException ioExc) {
                // Failures to get canonical paths in isWithin also land here; after any caught
                // exception the method falls through to return null.
                ioExc.printStackTrace();
            } catch (Throwable t) {
            }
        } catch (Exception e) {
            // This outer catch covers a zipFile that can't be opened, so a missing archive also
            // yields null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The separator appended to the
     * base keeps out a sibling with a longer name: with base /data/out, /data/outer/x gives false,
     * /data/out/a/x gives true, and /data/out itself matches through equals.
     */
    private static boolean isWithin(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        // zipFile is deleted after a complete extraction, even when entries were skipped. After an
        // exception ended the loop early (o is null) it is kept, and the problem message shows.
        if (o != null && zipFile.delete()) {
            if (listener != null) {
                VideoMainActivity.RestoreHandler handler = (VideoMainActivity.RestoreHandler) listener;
                ProgressDialog progressDialog = handler.activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                handler.activity.showMessage(handler.activity.getString(R.string.msg_complete_restore));
            }
        } else {
            if (listener != null) {
                VideoMainActivity.RestoreHandler handler = (VideoMainActivity.RestoreHandler) listener;
                ProgressDialog progressDialog = handler.activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                handler.activity.showMessage(handler.activity.getString(R.string.msg_cancel_restore_problem));
            }
        }
    }

    @Override
    public void onCancelled() {
        // This runs in place of onPostExecute, so zipFile is not deleted, and the cancel message
        // shows rather than the problem message.
        super.onCancelled();
        if (listener != null) {
            VideoMainActivity.RestoreHandler handler = (VideoMainActivity.RestoreHandler) listener;
            ProgressDialog progressDialog = handler.activity.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            handler.activity.showMessage(handler.activity.getString(R.string.msg_cancel_restore));
        }
    }
}
