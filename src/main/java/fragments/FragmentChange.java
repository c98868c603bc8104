package fragments;

import androidx.fragment.app.Fragment;

/**
 * One change of the fragments a screen shows: adds and removes, applied together on commit.
 */
public abstract class FragmentChange {

    public abstract FragmentChange add(int containerViewId, Fragment fragment);

    public abstract FragmentChange remove(Fragment fragment);

    public abstract int commit();
}
