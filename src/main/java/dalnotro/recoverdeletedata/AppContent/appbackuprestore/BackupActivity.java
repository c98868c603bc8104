/*
 * Screen with backup and restore tabs sharing one fragment container. Tapping a tab recolors the
 * two labels, swaps which indicator strip is visible, and exchanges fragments by removing one and
 * adding the other in separate transactions. A native ad loads on creation, and both the toolbar's
 * up arrow and Back close the screen.
 */
package dalnotro.recoverdeletedata.AppContent.appbackuprestore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import backup.BackupFragment;
import backup.RestoreFragment;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentTransaction;

import app.splash.AdManager;

import dalnotro.recoverdeletedata.R;

public class BackupActivity extends AppCompatActivity {
    public LinearLayout backupTab;
    public LinearLayout restoreTab;
    public Toolbar toolbar;
    /**
     * Both fragments are created once per onCreate and reused for every tab switch; their isAdded
     * state decides whether a tap does anything.
     */
    public BackupFragment backupFragment;
    public RestoreFragment restoreFragment;
    public SharedPreferences prefs;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // finish runs after the dispatcher as well, so the screen closes even when a dispatcher
        // callback consumes Back.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved fragments are not restored: the screen opens afresh on the backup tab, with
        // the two fragments below as the only ones the tabs swap.
        super.onCreate(null);
        setContentView(R.layout.activity_appbackup);

        AdManager.getInstance(this).loadNativeAd(this, (ViewGroup) findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });
        prefs = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);

        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed; the up
        // arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        backupTab = findViewById(R.id.lin_backup_tab);
        restoreTab = findViewById(R.id.lin_restore_tab);

        backupFragment = new BackupFragment();
        restoreFragment = new RestoreFragment();
        // Sets up the same state a tap on the backup tab produces: restore removed, backup added
        // to the container.
        FragmentTransaction removal = getSupportFragmentManager().beginTransaction();
        removal.remove(restoreFragment);
        removal.commit();
        FragmentTransaction addition = getSupportFragmentManager().beginTransaction();
        addition.add(R.id.container, backupFragment);
        addition.commit();

        //backup tab onClick method
        backupTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeat taps do nothing: tapping backup right after opening leaves the screen
                // unchanged, since onCreate already added that fragment, so the container never
                // gets it twice.
                if (backupFragment.isAdded() == false) {
                    ((TextView) findViewById(R.id.btnRestore)).setTextColor(getResources().getColor(R.color.select_frag_text));
                    ((TextView) findViewById(R.id.btnBackup)).setTextColor(getResources().getColor(R.color.white));
                    ((LinearLayout) findViewById(R.id.view)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.vieww)).setVisibility(View.GONE);
                    // Removal and addition are separate commits queued in this order, so once both
                    // run the container holds only the backup fragment.
                    FragmentTransaction removal = getSupportFragmentManager().beginTransaction();
                    removal.remove(restoreFragment);
                    removal.commit();
                    FragmentTransaction addition = getSupportFragmentManager().beginTransaction();
                    addition.add(R.id.container, backupFragment);
                    addition.commit();
                }
            }
        });
        //restore tab onClick method
        restoreTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the backup tab: acts only when restore is not yet added, highlighting
                // the restore label and showing the other indicator strip.
                if (restoreFragment.isAdded() == false) {
                    ((TextView) findViewById(R.id.btnRestore)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) findViewById(R.id.btnBackup)).setTextColor(getResources().getColor(R.color.select_frag_text));
                    ((LinearLayout) findViewById(R.id.view)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.vieww)).setVisibility(View.VISIBLE);
                    // The backup fragment is removed first so that restore is the only fragment in
                    // the container once both commits run.
                    FragmentTransaction removal = getSupportFragmentManager().beginTransaction();
                    removal.remove(backupFragment);
                    removal.commit();
                    FragmentTransaction addition = getSupportFragmentManager().beginTransaction();
                    addition.add(R.id.container, restoreFragment);
                    addition.commit();
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the up arrow enabled in onCreate; it closes the screen, and any
        // other item goes to the default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
