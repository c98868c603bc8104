/*
 * Checks where ActionBarBase.LayoutParams get their gravity. Inflated params take it from
 * layout_gravity, params built from width and height get START with CENTER_VERTICAL, and copied
 * params take it from the source.
 */
package compat;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionBarBaseTest {
    @Test
    public void layoutParamsGravityFromAttributesSizesAndCopy() {
        // Width and height are supplied because inflated layout params require both attributes.
        ActionBarBase.LayoutParams fromAttrs = new ActionBarBase.LayoutParams(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "wrap_content")
                        .addAttribute(android.R.attr.layout_height, "wrap_content")
                        .addAttribute(android.R.attr.layout_gravity, "center").build());
        assertEquals(Gravity.CENTER, fromAttrs.gravity);
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, new ActionBarBase.LayoutParams(10, 20).gravity);
        // The copy keeps CENTER, so the copy constructor carries gravity over instead of falling
        // back to the START default.
        assertEquals(Gravity.CENTER, new ActionBarBase.LayoutParams(fromAttrs).gravity);
    }
}
