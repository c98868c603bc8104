package fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A FragmentChange recorded in a transaction of the given fragment manager.
 */
public class FragmentChangeRecord extends FragmentChange {
    public final FragmentTransaction transaction;

    public FragmentChangeRecord(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    @Override
    public FragmentChange add(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    @Override
    public FragmentChange remove(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    @Override
    public int commit() {
        return transaction.commit();
    }
}
