package compat;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/**
 * AppCompatActivity under the names the screens call: the back-press dispatcher, the toolbar as
 * support action bar, and the support fragment manager.
 */
public class CompatActivity extends AppCompatActivity {

    public final OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();

    public void setSupportToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public SupportBar getSupportBar() {
        return new SupportBar(getSupportActionBar());
    }

    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    public static class SupportBar {
        public final ActionBar actionBar;

        public SupportBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void setDisplayHomeAsUp(boolean enabled) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void setDisplayTitle(boolean enabled) {
            actionBar.setDisplayShowTitleEnabled(enabled);
        }
    }
}
