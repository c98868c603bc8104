/*
 * Attribute index array for the action bar's layout params.
 */
package res;

public final class Styleable {

    // The attributes ActionBarBase.LayoutParams reads; index 0 is layout_gravity.
    public static final int[] ACTION_BAR_LAYOUT = {android.R.attr.layout_gravity};
}
