/*
 * Builds a list of the user-installed apps, keeping the app objects and the row labels in two
 * parallel lists with the same indices. A tap on a row copies that app's sourceDir file into the
 * backup folder, where the file is named after the app's label.
 */
package backup;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import common.PathConstants;

import dalnotro.recoverdeletedata.R;

/**
 * The backup tab: lists the installed apps that are not system apps, and copies the chosen one's
 * APK into the app-backup folder.
 */
public class BackupFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backup, container, false);
        PackageManager packageManager = requireContext().getPackageManager();
        List<ApplicationInfo> apps = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
            // Apps with the FLAG_SYSTEM bit set are skipped, and that includes updated system
            // apps.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(app);
                rows.add(app.loadLabel(packageManager) + "\n" + app.packageName);
            }
        }
        ListView listView = view.findViewById(R.id.list);
        listView.setEmptyView(view.findViewById(R.id.empty));
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        // The row position indexes apps directly, which works because apps and rows were filled in
        // the same order.
        listView.setOnItemClickListener((parent, row, position, id) -> backup(apps.get(position)));
        return view;
    }

    // Copies the APK as <label>.apk (loadLabel falls back to the package name).
    public void backup(ApplicationInfo app) {
        File dir = new File(PathConstants.appBackupDir);
        // The result of mkdirs is ignored. If the folder is still missing, the FileOutputStream
        // below throws and the failure toast is shown.
        dir.mkdirs();
        // Two apps with the same label write to the same file, so the later backup overwrites the
        // earlier one.
        File target = new File(dir, app.loadLabel(requireContext().getPackageManager()) + ".apk");
        try (InputStream in = new FileInputStream(app.sourceDir); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the file, which ends the loop.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            Toast.makeText(getContext(), "Saved to " + target.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // The partial copy is removed, so a failed backup does not leave a broken APK in the
            // list that restore shows.
            target.delete();
            Toast.makeText(getContext(), "Backup failed", Toast.LENGTH_SHORT).show();
        }
    }
}
