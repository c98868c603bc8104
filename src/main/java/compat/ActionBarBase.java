/*
 * Abstract base for an action bar. Subclasses must supply display options, menu and shortcut
 * handling, title and home-button settings and a themed context. The concrete methods give
 * defaults that report nothing showing, truncated or collapsed, no key event handled and no action
 * mode. LayoutParams adds a gravity to the margins for children placed in the bar.
 */
package compat;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import res.Styleable;

public abstract class ActionBarBase {

    public interface VisibilityListener {

        void onVisibilityChanged(boolean z);
    }

    @Deprecated
    public static abstract class Callback {
        public abstract void execute();
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public int gravity = 0;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, Styleable.ACTION_BAR_LAYOUT);
            // Gravity is read from index 0 of Styleable.ACTION_BAR_LAYOUT; when that attribute is
            // absent it stays 0, which means no gravity.
            this.gravity = a.getInt(0, 0);
            a.recycle();
        }

        public LayoutParams(int i, int i2) {
            super(i, i2);
            // Params built from a width and a height start at START | CENTER_VERTICAL, unlike
            // those from the other constructors.
            this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        public LayoutParams(LayoutParams layoutParams) {
            super(layoutParams);
            this.gravity = layoutParams.gravity;
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams layoutParams) {
            // Plain ViewGroup params carry no gravity, so the field keeps its initial 0.
            super(layoutParams);
        }
    }

    public abstract int getDisplayOptions();

    public abstract boolean hasMenu();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void setBackgroundVisible(boolean z);

    public abstract void setHomeAsUpEnabled(boolean z);

    public abstract void setHomeButtonEnabled(boolean z);

    public abstract void setShowHideAnimationEnabled(boolean z);

    public abstract void setTitleVisible(boolean z);

    public abstract void setWindowTitle(CharSequence charSequence);

    public void dismissPopups() {
    }

    public abstract Context getThemedContext();

    public boolean isShowing() {
        return false;
    }

    public boolean isTitleTruncated() {
        return false;
    }

    public boolean collapseActionView() {
        return false;
    }

    public abstract boolean performShortcut(int i, KeyEvent keyEvent);

    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Returning null tells callers that no action mode was started.
        return null;
    }
}
