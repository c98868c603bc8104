/*
 * Runs video backup and restore from one screen. A tap on the backup row reads the path and size
 * of every external video row from MediaStore into filePaths and fileSizes, then calls
 * runAction(1) to start SpaceCheckTask. SpaceCheckTask's listener shows a dialog, and confirming
 * it calls runAction(2) to start ZipBackupTask with those paths, but only when free space exceeds
 * the need. The restore button calls runAction(3), which starts ZipRestoreTask from restoreDir to
 * restoreTargetDir if restoreDir exists; the single-restore button opens the videobackup folder in
 * a chooser. onCreate sets the directory fields and requestLimit, which the listeners read when a
 * task finishes.
 */
package dalnotro.recoverdeletedata.AppContent.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.media.tasks.SpaceCheckTask;
import app.media.tasks.ZipBackupTask;
import app.media.tasks.ZipRestoreTask;
import videodialogs.VideoDialogOkListener;
import common.PathConstants;
import app.splash.AdManager;

import common.MediaActions;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.MessageFormat;

import dalnotro.recoverdeletedata.R;

/**
 * The fields are public and shared by onCreate, the click handlers, the three listeners and
 * runAction.
 */
public class VideoMainActivity extends AppCompatActivity {
    public String title;
    /**
     * Written by the backup row's click and read by runAction(2) after the space dialog, so the
     * backed-up paths come from the same query as the checked sizes.
     */
    public String[] filePaths;
    /**
     * Sizes in kilobytes: _size bytes divided by 1024, e.g. 5120 bytes gives 5.0.
     */
    public double[] fileSizes;
    /**
     * Margin added by the space listener as requestLimit/1024 to the space that must be free.
     */
    public int requestLimit;
    public String restoreDir;
    public String backupDir;
    public String restoreTargetDir;
    /**
     * The file path and byte-size columns that the click handler looks up by name.
     */
    public String[] projection;
    public Toolbar toolbar;
    public SharedPreferences prefs;
    public SpaceCheckTask sizeTask;
    public ZipRestoreTask restoreTask;
    public ZipBackupTask backupTask;
    public ProgressDialog progressDialog;
    public ZipBackupTask.BackupListener backupListener;
    public ZipRestoreTask.RestoreListener restoreListener;
    public SpaceCheckTask.SpaceCheckListener sizeListener;

    // Maps each action's ordinal to the case handled in runAction.
    public static class ActionMap {
        /**
         * runAction indexes this array with MediaActions.ordinal. Values 1, 2 and 3 select the switch
         * cases there. An index outside 0..2 throws ArrayIndexOutOfBoundsException.
         */
        public static final int[] actionIndex;
        static {
            MediaActions.videoActions();
            // Slot 0 holds 1 (space check), slot 1 holds 2 (backup) and slot 2 holds 3 (restore),
            // the case labels in runAction.
            actionIndex = new int[3];
            actionIndex[0] = 1;
            actionIndex[1] = 2;
            try {
                actionIndex[2] = 3;
            } catch (NoSuchFieldError ignored) {
            }
        }
    }

    // The listener types the tasks cast to: each holds the activity the task reports to.
    public static abstract class SpaceCheckHandler implements SpaceCheckTask.SpaceCheckListener {
        /**
         * Holds the activity given at construction; the VideoMainActivity constructor passes this,
         * so it is the same instance as VideoMainActivity.this.
         */
        public VideoMainActivity activity;

        public SpaceCheckHandler(VideoMainActivity activity_) {
            activity = activity_;
        }
    }

    /**
     * Same holder for ZipBackupTask's listener; the anonymous subclass in the constructor supplies
     * onNumberOfFiles, onDeleted and onFinished.
     */
    public static abstract class BackupHandler implements ZipBackupTask.BackupListener {
        public VideoMainActivity activity;

        public BackupHandler(VideoMainActivity activity_) {
            activity = activity_;
        }
    }

    /**
     * Same holder for ZipRestoreTask's listener, with the same three callbacks filled in by the
     * constructor's anonymous subclass.
     */
    public static abstract class RestoreHandler implements ZipRestoreTask.RestoreListener {
        public VideoMainActivity activity;

        public RestoreHandler(VideoMainActivity activity_) {
            activity = activity_;
        }
    }

    /**
     * Listeners are created before onCreate; they read restoreDir, restoreTargetDir and
     * requestLimit only when a task calls back, by which time onCreate has set them.
     */
    public VideoMainActivity() {
        this.projection = new String[]{"_data", "_size"};
        // Passing this from the constructor works because the handler only stores the reference.
        this.backupListener = new BackupHandler(this) {
            // The count and deletion callbacks are empty; only onFinished reports to the user.
            @Override
            public void onNumberOfFiles(int NumOfFiles) {
            }

            @Override
            public void onDeleted(int Deleted) {
            }

            @Override
            public void onFinished(int fileSize) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoMainActivity.this);
                builder.setTitle("Message");
                // 1 gives "on 1 Item."; every other count, including 0, gives the plural, e.g. 3
                // gives "on 3 Items."
                builder.setMessage("Video Backup Successfully Saved. You can Restore Video on " + (fileSize == 1 ? fileSize + " Item." : fileSize + " Items."));
                builder.setPositiveButton("OK", new VideoDialogOkListener(VideoMainActivity.this));
                builder.show();
            }
        };
        this.restoreListener = new RestoreHandler(this) {
            @Override
            public void onNumberOfFiles(int NumOfFiles) {
            }

            @Override
            public void onDeleted(int Deleted) {
            }

            @Override
            public void onFinished(int fileSize) {
                StringBuilder stringBuilder;
                StringBuilder stringBuilder2;
                String sb;
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoMainActivity.this);
                builder.setTitle("Message");
                // The two branches differ only in the last word: 1 ends with " item.", any other
                // count with " items."; e.g. 2 ends "'<restoreTargetDir>'.You Have 2 items."
                if (fileSize == 1) {
                    stringBuilder = new StringBuilder();
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Successfully Restored ");
                    stringBuilder2.append("Video ");
                    stringBuilder2.append("Para ");
                    stringBuilder2.append("'");
                    stringBuilder2.append(restoreDir);
                    stringBuilder2.append("'");
                    stringBuilder.append(stringBuilder2.toString());
                    stringBuilder.append(" to ");
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("'");
                    stringBuilder2.append(restoreTargetDir);
                    stringBuilder2.append("'");
                    stringBuilder2.append(".You Have ");
                    stringBuilder2.append(fileSize);
                    stringBuilder2.append(" item.");
                    stringBuilder.append(stringBuilder2.toString());
                    sb = stringBuilder.toString();
                } else {
                    stringBuilder = new StringBuilder();
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Successfully Restored ");
                    stringBuilder2.append("Video ");
                    stringBuilder2.append("Para ");
                    stringBuilder2.append("'");
                    stringBuilder2.append(restoreDir);
                    stringBuilder2.append("'");
                    stringBuilder.append(stringBuilder2.toString());
                    stringBuilder.append(" to ");
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("'");
                    stringBuilder2.append(restoreTargetDir);
                    stringBuilder2.append("'");
                    stringBuilder2.append(".You Have ");
                    stringBuilder2.append(fileSize);
                    stringBuilder2.append(" items.");
                    stringBuilder.append(stringBuilder2.toString());
                    sb = stringBuilder.toString();
                }
                builder.setMessage(sb);
                builder.setPositiveButton("OK", new VideoDialogOkListener(VideoMainActivity.this));
                builder.show();
            }
        };
        // Decides from SpaceCheckTask's figures whether to offer the backup; both figures are in
        // the task's own unit, and the margin is added to the needed side.
        this.sizeListener = new SpaceCheckHandler(this) {
            @Override
            public void onFinished(double freeSize, double spaceInPhone) {
                String title = "";
                String message = "";
                String positiveAction = "";
                String negativeAction = "";
                // Always two decimals with no required integer digit: 1034.765625 prints
                // "1034.77", 0.25 prints ".25".
                DecimalFormat df = new DecimalFormat("#.00");
                // E.g. spaceInPhone 1025 plus 10000/1024 gives 1034.765625. A free size of 2000
                // passes, but a free size equal to 1034.765625 fails, since the comparison is
                // strict.
                double requestedSpace = spaceInPhone + (((double) requestLimit) / 1024.0d);
                if (freeSize > requestedSpace) {
                    title = VideoMainActivity.this.getString(R.string.msg_backup_title);
                    message = VideoMainActivity.this.getString(R.string.backup_message);
                    positiveAction = VideoMainActivity.this.getString(R.string.backup_yes);
                    negativeAction = VideoMainActivity.this.getString(R.string.nevermind);
                } else {
                    title = VideoMainActivity.this.getString(R.string.msg_nospace_title);
                    // Argument 0 is the formatted needed amount and argument 1 the free amount.
                    message = MessageFormat.format(VideoMainActivity.this.getString(R.string.nospace_message), new Object[]{df.format(requestedSpace), df.format(freeSize)});
                    positiveAction = VideoMainActivity.this.getString(R.string.got_it);
                    negativeAction = "";
                }
                // The click handler tests the values captured from this call, so the dialog's
                // meaning cannot change after it is shown.
                new AlertDialog.Builder(VideoMainActivity.this).setPositiveButton(positiveAction, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // "Got it" on the no-space dialog only closes it.
                        if (freeSize > requestedSpace) {
                            VideoMainActivity.this.runAction(2);
                        }
                    }
                }).setNegativeButton(negativeAction, null).setTitle(title).setMessage(message).show();
            }
        };
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_video);


        // The banner loads into native_ad_container; with both callbacks empty, ad failure or
        // closing has no effect here.
        AdManager.getInstance(this).loadBanner(this, (ViewGroup) this.findViewById(R.id.native_ad_container),
                new AdManager.AdListener() {
                    @Override
                    public void onAdFailed()
                    {
                    }


                    @Override
                    public void onAdClosed()
                    {
                    }
                });


        this.prefs = getSharedPreferences("pref_ads", MODE_PRIVATE);
        // restoreDir goes to both ZipBackupTask and ZipRestoreTask and must exist before a
        // restore; backupDir is only checked or made in the backup case.
        this.restoreTargetDir = PathConstants.videoRestoreTargetDir;
        this.restoreDir = PathConstants.videoRestoreDir;
        this.backupDir = PathConstants.videoBackupDir;
        // 10000 yields a margin of 10000/1024 = 9.765625 in the space check.
        this.requestLimit = 10000;
        this.title = getResources().getString(R.string.msg_title);
        this.toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(this.toolbar);
        // The up arrow sends android.R.id.home, which onOptionsItemSelected answers with finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        findViewById(R.id.lin_Video_Backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries all external video rows with no filter or sort; managedQuery ties the
                // cursor's lifecycle to the activity.
                Cursor myCursor = VideoMainActivity.this.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VideoMainActivity.this.projection, null, null, null);
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so
                // nothing is overwritten in that case.
                int columnIndex = myCursor.getColumnIndexOrThrow("_data");
                int columnIndex2 = myCursor.getColumnIndexOrThrow("_size");
                // No rows give empty arrays, and runAction(1) still runs with them.
                int size = myCursor.getCount();
                VideoMainActivity.this.filePaths = new String[size];
                VideoMainActivity.this.fileSizes = new double[size];
                for (int i = 0; i < size; i++) {
                    // Reading in cursor order keeps filePaths[i] and fileSizes[i] paired to one
                    // file.
                    myCursor.moveToPosition(i);
                    VideoMainActivity.this.filePaths[i] = myCursor.getString(columnIndex);
                    VideoMainActivity.this.fileSizes[i] = myCursor.getDouble(columnIndex2) / 1024.0d;
                }
                // Starts only the space check; the backup needs the dialog's confirm.
                VideoMainActivity.this.runAction(1);
            }
        });
        findViewById(R.id.btnRestore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restore skips the query and depends only on the directory fields.
                VideoMainActivity.this.runAction(3);
            }
        });
        findViewById(R.id.btnRestoreSingle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = VideoMainActivity.this;
                // Built from the external storage root and /videobackup/ rather than from
                // PathConstants.
                File actualFile =new File(Environment.getExternalStorageDirectory().getPath()+"/videobackup/");
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(Uri.fromFile(actualFile), "*/*");
                activity.startActivity(Intent.createChooser(target,activity.getString(R.string.app_name)));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A single-button dialog; runAction shows it when a needed directory is missing.
     */
    public void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new VideoDialogOkListener(this));
        builder.show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Registered back callbacks run first; finish() still closes the activity even if one of
        // them handled the press.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * actionSet is mapped through MediaActions.ordinal and ActionMap.actionIndex. Any mapped value
     * other than 1 to 3 is ignored.
     */
    public void runAction(int actionSet) {
        switch (ActionMap.actionIndex[MediaActions.ordinal(actionSet)]) {
            case 1:
                // Each call makes a new task and drops the reference to the previous one; it
                // checks fileSizes from the most recent backup tap.
                this.sizeTask = new SpaceCheckTask(this, this.sizeListener, this.fileSizes);
                this.sizeTask.execute(new String[0]);
                return;
            case 2:
                // mkdir() runs only if exists() is false; it makes only the last path segment and
                // returns false when a parent is missing, which ends in the message below.
                boolean z = new File(this.backupDir).exists() || new File(this.backupDir).mkdir();
                if (z) {
                    // The paths handed over are those filled by the backup tap that led here
                    // through the space dialog.
                    this.backupTask = new ZipBackupTask(this, this.backupListener, this.filePaths, this.restoreDir);
                    this.backupTask.execute(new String[0]);
                    return;
                }
                showMessage(getString(R.string.msg_not_exist_path_backup));
                return;
            case 3:
                // restoreDir is never created on this path, so a restore without it ends with a
                // message.
                if (new File(this.restoreDir).exists()) {
                    this.restoreTask = new ZipRestoreTask(this, this.restoreListener, new File(this.restoreDir), new File(this.restoreTargetDir));
                    this.restoreTask.execute(new String[0]);
                    return;
                }
                showMessage(getString(R.string.msg_not_exist_path_restore));
                return;
            default:
                return;
        }
    }
}
