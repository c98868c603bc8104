/*
 * Hosts DeletedContactsFragment. onCreate sets the deleted_contacts layout, opens the pref_ads
 * preferences and, on first creation only, adds the fragment to R.id.container.
 */
package dalnotro.recoverdeletedata.AppContent.contact;

import android.content.SharedPreferences;
import android.os.Bundle;

import contacts.DeletedContactsFragment;

import androidx.appcompat.app.AppCompatActivity;

import dalnotro.recoverdeletedata.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DeletedContactsActivity extends AppCompatActivity {
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deleted_contacts);
        this.prefs = getSharedPreferences("pref_ads", MODE_PRIVATE);

        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // put a second copy in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, new DeletedContactsFragment());
            transaction.commit();
        }
    }
}
