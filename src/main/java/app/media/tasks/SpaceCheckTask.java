/*
 * Sums the given sizes on a background thread, then on the main thread compares that sum plus the
 * activity's requestLimit with free external storage. It then either calls runAction(2) on the
 * activity or shows free space against the space needed.
 */
package app.media.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import dalnotro.recoverdeletedata.AppContent.video.VideoMainActivity;
import dalnotro.recoverdeletedata.R;

public class SpaceCheckTask extends AsyncTask {

    public SpaceCheckListener listener;
    public double[] sizes;

    public interface SpaceCheckListener {
        void onFinished(double freeSize, double spaceInPhone);
    }

    public SpaceCheckTask(Context context, SpaceCheckListener spaceCheckListener, double[] sizes_) {
        listener = spaceCheckListener;
        sizes = sizes_;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {

        }
    }

    @Override
    public String doInBackground(Object[] objects) {
        // The sum goes to onPostExecute as a String and is parsed back there.
        double totalSize = 0;
        for (double d : sizes) {
            totalSize += d;
        }

        return String.valueOf(totalSize);
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (listener != null) {
            // Free space in kilobytes is available blocks times block size, divided by 1024 in
            // long arithmetic, so any remainder is dropped.
            double freeSpaceKb = ((long) new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBlocks() * (new StatFs(Environment.getExternalStorageDirectory().getPath()).getBlockSize())) / 1024;
            double totalSizeKb = Double.parseDouble((String) o);
            // The listener must be a VideoMainActivity.SpaceCheckHandler, or this cast throws
            // ClassCastException.
            VideoMainActivity.SpaceCheckHandler spaceCheckHandler = (VideoMainActivity.SpaceCheckHandler) listener;
            double requestLimit = spaceCheckHandler.activity.requestLimit;
            // The sum is read as kilobytes: 512000 KB free, a total of 500000 and a requestLimit
            // of 20000 give 520000, which is not below 512000, so the message shows.
            if (totalSizeKb + requestLimit < freeSpaceKb) {
                spaceCheckHandler.activity.runAction(2);
            } else {
                // The message shows free space in whole megabytes and the total in megabytes to
                // two decimals: 512000 KB free shows as 500, and 500000 as 488.28.
                spaceCheckHandler.activity.showMessage(String.format(spaceCheckHandler.activity.getString(R.string.msg_space_unavailable), (long) new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBlocks() * (new StatFs(Environment.getExternalStorageDirectory().getPath()).getBlockSize()) / 1048576, String.format("%1$.2f", totalSizeKb / 1024)));
            }
        }
    }
}
