/*
 * Writes a list of files into one zip archive on a background thread, behind a progress dialog
 * kept in the activity's progressDialog field. onPreExecute creates and shows that dialog, and
 * doInBackground writes the archive. Then onPostExecute, or onCancelled after a cancel, dismisses
 * the same dialog and shows a message. Each callback casts the listener to
 * VideoMainActivity.BackupHandler, so a listener of another class fails with ClassCastException,
 * and a null listener runs the backup with no dialog or message.
 */
package app.media.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.media.listeners.BackupCancelListener;
import dalnotro.recoverdeletedata.AppContent.video.VideoMainActivity;
import dalnotro.recoverdeletedata.R;

public class ZipBackupTask extends AsyncTask {

    public BackupListener listener;
    public String[] paths;
    public String outputPath;

    public ZipBackupTask(Context context, BackupListener backupListener, String[] filePaths, String outputPath_) {
        listener = backupListener;
        paths = filePaths;
        outputPath = outputPath_;
    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            VideoMainActivity.BackupHandler handler = (VideoMainActivity.BackupHandler) listener;
            handler.activity.progressDialog = new ProgressDialog(handler.activity, R.style.AppCompatAlertDialogStyle);
            handler.activity.progressDialog.setMessage(handler.activity.getString(R.string.msg_wait_backup_video));
            handler.activity.progressDialog.setCancelable(false);
            // With setCancelable(false) the back key and outside taps don't close the dialog,
            // which leaves the positive button with its BackupCancelListener as its only control.
            handler.activity.progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, handler.activity.getString(R.string.pr), new BackupCancelListener(handler));
            handler.activity.progressDialog.show();
        }
    }

    @Override
    public String doInBackground(Object[] params) {
        // The streams are closed however the loop ends; the archive's path is returned only when
        // every file went in, and null tells onPostExecute that an exception stopped the backup.
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputPath)))) {
            Set<String> names = new HashSet<>();
            // One 1024-byte buffer is reused for every file; each read fills at most that much,
            // and only count bytes of it are written.
            byte[] data = new byte[1024];
            for (String path : paths) {
                try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(path), 1024)) {
                    // Entries are named by the file name alone. A second file of the same name
                    // (a/x.mp4 and b/x.mp4) is named by its whole path, so that ZipOutputStream
                    // takes it and the restore puts it in that path under its folder.
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    // For a repeated name, substring(1) drops the first character of the path,
                    // which is its leading slash when the path is absolute: /sdcard/b/x.mp4
                    // becomes sdcard/b/x.mp4.
                    ZipEntry zipEntry = new ZipEntry(names.add(name) ? name : path.substring(1));
                    zipOutputStream.putNextEntry(zipEntry);
                    int count;
                    while ((count = bufferedInputStream.read(data, 0, 1024)) != -1) {
                        zipOutputStream.write(data, 0, count);
                    }
                }
                // Cancelling is checked only between files, so the file in progress is written
                // fully; after the break the result goes to onCancelled, not onPostExecute.
                if (isCancelled()) {
                    break;
                }
            }
            zipOutputStream.close();
            return outputPath;
        } catch (Exception e) {
            // A file that can't be opened or read ends the whole backup here, leaves the partial
            // archive on disk and makes the result null.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (listener != null) {
            VideoMainActivity.BackupHandler handler = (VideoMainActivity.BackupHandler) listener;
            ProgressDialog progressDialog = handler.activity.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // A null result, from the exception path, shows the problem message; any path string
            // shows completion.
            handler.activity.showMessage(handler.activity.getString(o != null ? R.string.msg_complete_backup : R.string.msg_cancel_backup_problem));
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        File file = new File(outputPath);
        // The partial archive is deleted; if that delete fails, the problem message shows instead
        // of the cancel message.
        if (file.delete()) {
            if (listener != null) {
                VideoMainActivity.BackupHandler handler = (VideoMainActivity.BackupHandler) listener;
                ProgressDialog progressDialog = handler.activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                handler.activity.showMessage(handler.activity.getString(R.string.msg_cancel_backup));
            }
        } else {
            if (listener != null) {
                VideoMainActivity.BackupHandler handler = (VideoMainActivity.BackupHandler) listener;
                ProgressDialog progressDialog = handler.activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                handler.activity.showMessage(handler.activity.getString(R.string.msg_cancel_backup_problem));
            }
        }
    }

    public interface BackupListener {
        void onNumberOfFiles(int NumOfFiles);

        void onDeleted(int Deleted);

        void onFinished(int fileSize);
    }
}
