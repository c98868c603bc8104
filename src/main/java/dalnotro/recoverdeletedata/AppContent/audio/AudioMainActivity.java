/*
 * Runs audio backup and restore from one screen. A tap on the backup row reads the path and size
 * of every external audio row from MediaStore into filePaths and fileSizes, then calls
 * runAction(1) to start SizeTask. SizeTask's listener shows a dialog, and only when free space
 * exceeds the need does confirming it call runAction(2), which starts BackupTask with those paths.
 * The restore button calls runAction(3), which starts RestoreTask from restoreDir into
 * restoreTargetDir if restoreDir exists; the single-restore button opens the audiobackup folder in
 * a chooser. onCreate sets the directory fields and requestLimit, and the listeners read them only
 * when a task finishes.
 */
package dalnotro.recoverdeletedata.AppContent.audio;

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

import audiotasks.BackupTask;
import videodialogs.VideoDialogOkListener;
import audiotasks.RestoreTask;
import audiotasks.SizeTask;
import common.PathConstants;
import app.splash.AdManager;

import common.MediaActions;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.MessageFormat;

import dalnotro.recoverdeletedata.R;

/**
 * Public fields are shared by onCreate, the click handlers, the three listeners and runAction, so
 * any of them can see a change made by another.
 */
public class AudioMainActivity extends AppCompatActivity {
    public String title;
    /**
     * Filled by the backup row's click before runAction(1) and read by runAction(2) after the size
     * dialog, so the paths backed up are the ones from the same query as the sizes checked.
     */
    public String[] filePaths;
    /**
     * Kilobytes: the _size byte count divided by 1024, so a 2048-byte file is stored as 2.0.
     */
    public double[] fileSizes;
    /**
     * Margin for the size check; the size listener adds requestLimit/1024 to the space it needs.
     */
    public int requestLimit;
    public String restoreDir;
    public String backupDir;
    public String restoreTargetDir;
    /**
     * Columns asked of MediaStore: the file path and its size in bytes; the click handler then
     * looks each one up by name.
     */
    public String[] projection;
    public Toolbar toolbar;
    public SharedPreferences prefs;
    public SizeTask sizeTask;
    public RestoreTask restoreTask;
    public BackupTask backupTask;
    public ProgressDialog progressDialog;
    public BackupTask.BackupListener backupListener;
    public RestoreTask.RestoreListener restoreListener;
    public SizeTask.SizeTaskListener sizeListener;

    // Maps each action's ordinal to the case handled in runAction.
    public static class ActionMap {
        /**
         * runAction indexes this array with MediaActions.ordinal. Entries 1, 2 and 3 pick the switch
         * cases there. An index outside 0..2 throws ArrayIndexOutOfBoundsException.
         */
        public static final int[] actionIndex;
        static {
            MediaActions.audioActions();
            // Slot 0 holds 1 (size check), slot 1 holds 2 (backup) and slot 2 holds 3 (restore),
            // the case numbers runAction switches on.
            actionIndex = new int[3];
            actionIndex[0] = 1;
            actionIndex[1] = 2;
            try {
                actionIndex[2] = 3;
            } catch (NoSuchFieldError ignored) {
            }
        }
    }

    /**
     * The listeners are built here, before onCreate runs. They read restoreDir, restoreTargetDir
     * and requestLimit through the outer instance only when a task reports back, so they use the
     * values onCreate set later.
     */
    public AudioMainActivity() {
        this.projection = new String[]{"_data", "_size"};
        // onNumberOfFiles and onDeleted do nothing, so the user sees only the final count.
        this.backupListener = new BackupTask.BackupListener() {
            @Override
            public void onNumberOfFiles(int NumOfFiles) {
            }

            @Override
            public void onDeleted(int Deleted) {
            }

            @Override
            public void onFinished(int fileSize) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AudioMainActivity.this);
                builder.setTitle("Message");
                // A count of 1 ends the text with "on 1 Item."; any other count, 0 included, takes
                // the plural, e.g. 5 gives "on 5 Items."
                builder.setMessage("Audio Backup Successfully Saved. You can Restore Audio on " + (fileSize == 1 ? fileSize + " Item." : fileSize + " Items."));
                builder.setPositiveButton("OK", new VideoDialogOkListener(AudioMainActivity.this));
                builder.show();
            }
        };
        this.restoreListener = new RestoreTask.RestoreListener() {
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
                AlertDialog.Builder builder = new AlertDialog.Builder(AudioMainActivity.this);
                builder.setTitle("Message");
                // Both branches build the same text and differ only in the ending: 1 gives "
                // item.", every other count " items.". With 4 files the message ends
                // "'<restoreTargetDir>'.You Have 4 items."
                if (fileSize == 1) {
                    stringBuilder = new StringBuilder();
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Successfully Restored ");
                    stringBuilder2.append("Audio ");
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
                    stringBuilder2.append("Audio ");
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
                builder.setPositiveButton("OK", new VideoDialogOkListener(AudioMainActivity.this));
                builder.show();
            }
        };
        // Turns SizeTask's two figures into a dialog; freeSize and spaceInPhone are compared in
        // whatever unit the task reports, with the margin added to the needed side.
        this.sizeListener = new SizeTask.SizeTaskListener() {
            @Override
            public void onFinished(double freeSize, double spaceInPhone) {
                String title = "";
                String message = "";
                String positiveAction = "";
                String negativeAction = "";
                // "#.00" always prints exactly two decimals and no forced integer digit, so
                // 509.765625 becomes "509.77" and 0.5 becomes ".50".
                DecimalFormat df = new DecimalFormat("#.00");
                // E.g. spaceInPhone 500 plus 10000/1024 gives 509.765625. A free size of 600
                // passes, while a free size of 509.765625 or less fails, because the test below is
                // strict.
                double requestedSpace = spaceInPhone + (((double) requestLimit) / 1024.0d);
                if (freeSize > requestedSpace) {
                    title = AudioMainActivity.this.getString(R.string.msg_backup_title);
                    message = AudioMainActivity.this.getString(R.string.backup_message);
                    positiveAction = AudioMainActivity.this.getString(R.string.backup_yes);
                    negativeAction = AudioMainActivity.this.getString(R.string.nevermind);
                } else {
                    title = AudioMainActivity.this.getString(R.string.msg_nospace_title);
                    // MessageFormat takes the formatted needed amount as argument 0 and the free
                    // amount as argument 1.
                    message = MessageFormat.format(AudioMainActivity.this.getString(R.string.nospace_message), new Object[]{df.format(requestedSpace), df.format(freeSize)});
                    positiveAction = AudioMainActivity.this.getString(R.string.got_it);
                    negativeAction = "";
                }
                // The click handler uses the freeSize and requestedSpace captured in this call, so
                // which button leads on is fixed when the dialog is built.
                new AlertDialog.Builder(AudioMainActivity.this).setPositiveButton(positiveAction, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // "Got it" on the no-space dialog only closes it.
                        if (freeSize > requestedSpace) {
                            AudioMainActivity.this.runAction(2);
                        }
                    }
                }).setNegativeButton(negativeAction, null).setTitle(title).setMessage(message).show();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_audio);


        // The banner goes into native_ad_container; both callbacks are empty, so a failed or
        // closed ad changes nothing on this screen.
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
        // restoreDir is passed to both BackupTask and RestoreTask and must already exist for
        // restore; backupDir is only checked or created in the backup case.
        this.restoreTargetDir = PathConstants.audioRestoreTargetDir;
        this.restoreDir = PathConstants.audioRestoreDir;
        this.backupDir = PathConstants.audioBackupDir;
        // With 10000 the margin is 10000/1024 = 9.765625 in the size check.
        this.requestLimit = 10000;
        this.title = getResources().getString(R.string.msg_title);
        this.toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(this.toolbar);
        // This shows the up arrow; its android.R.id.home click reaches onOptionsItemSelected,
        // which finishes.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        findViewById(R.id.lin_Audio_Backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for all external audio rows with no selection or sort order; managedQuery
                // hands the cursor's lifecycle to the activity.
                Cursor myCursor = AudioMainActivity.this.managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, AudioMainActivity.this.projection, null, null, null);
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a
                // bad projection fails here before the arrays are replaced.
                int columnIndex = myCursor.getColumnIndexOrThrow("_data");
                int columnIndex2 = myCursor.getColumnIndexOrThrow("_size");
                // An empty result gives zero-length arrays, and the size check still runs with
                // them.
                int size = myCursor.getCount();
                AudioMainActivity.this.filePaths = new String[size];
                AudioMainActivity.this.fileSizes = new double[size];
                for (int i = 0; i < size; i++) {
                    // Rows are read in cursor order, so index i in filePaths and fileSizes refers
                    // to the same file.
                    myCursor.moveToPosition(i);
                    AudioMainActivity.this.filePaths[i] = myCursor.getString(columnIndex);
                    AudioMainActivity.this.fileSizes[i] = myCursor.getDouble(columnIndex2) / 1024.0d;
                }
                // Only the space check starts here; the backup itself waits for the dialog's
                // confirm button.
                AudioMainActivity.this.runAction(1);
            }
        });
        findViewById(R.id.btnRestore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restore needs no query and uses only the directory fields.
                AudioMainActivity.this.runAction(3);
            }
        });
        findViewById(R.id.btnRestoreSingle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = AudioMainActivity.this;
                // The external storage root plus /audiobackup/ is used here instead of a
                // PathConstants field.
                File actualFile =new File(Environment.getExternalStorageDirectory().getPath()+"/audiobackup/");
                Intent target = new Intent(Intent.ACTION_VIEW);
                // With the wildcard type, any app that can view the Uri may appear in the chooser,
                // which is titled with the app name.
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
     * A plain OK dialog; runAction uses it when the backup or restore directory is missing.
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
        // The dispatcher runs any registered back callbacks first; finish() then closes the
        // activity even if a callback consumed the press.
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
     * actionSet goes through MediaActions.ordinal and ActionMap.actionIndex. A mapped value other
     * than 1 to 3 does nothing.
     */
    public void runAction(int actionSet) {
        switch (ActionMap.actionIndex[MediaActions.ordinal(actionSet)]) {
            case 1:
                // A new task is made on every call and replaces the one held in sizeTask; it
                // checks the fileSizes from the latest backup tap.
                this.sizeTask = new SizeTask(this, this.sizeListener, this.fileSizes);
                this.sizeTask.execute(new String[0]);
                return;
            case 2:
                // exists() short-circuits, so mkdir() is tried only when the folder is missing.
                // mkdir() creates just the last path segment and returns false if a parent is
                // missing, which leads to the message below.
                boolean z = new File(this.backupDir).exists() || new File(this.backupDir).mkdir();
                if (z) {
                    // The filePaths used here were filled by the backup tap that began this chain
                    // through the size dialog.
                    this.backupTask = new BackupTask(this, this.backupListener, this.filePaths, this.restoreDir);
                    this.backupTask.execute(new String[0]);
                    return;
                }
                showMessage(getString(R.string.msg_not_exist_path_backup));
                return;
            case 3:
                // Nothing creates restoreDir here, so restore stops with a message unless it
                // already exists.
                if (new File(this.restoreDir).exists()) {
                    this.restoreTask = new RestoreTask(this, this.restoreListener, new File(this.restoreDir), new File(this.restoreTargetDir));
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
