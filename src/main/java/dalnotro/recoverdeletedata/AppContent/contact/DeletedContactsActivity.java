package dalnotro.recoverdeletedata.AppContent.contact;

import android.content.SharedPreferences;
import android.os.Bundle;

import contacts.DeletedContactsFragment;

import j.j_2;

import dalnotro.recoverdeletedata.R;

import t0.c0_2;
import t0.k0_2;

public class DeletedContactsActivity extends j_2 {
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deleted_contacts);
        this.prefs = getSharedPreferences("pref_ads", 0);
        this.prefs.getInt("ads_const", 0);

        // This runs only on first creation. On recreation the fragment manager restores the
        // existing fragment, and adding another here would duplicate it.
        if (savedInstanceState == null) {
            c0_2 fragmentManager = t();
            k0_2 transaction = new t0.a_2(fragmentManager);
            transaction.b(R.id.container, new DeletedContactsFragment());
            transaction.d();
        }
    }
}
