/*
 * Checks that ChipOutlineProvider takes the outline from the chip's drawable when there is one,
 * and otherwise leaves an outline with alpha 0. An anonymous Chip subclass lets the test switch
 * the drawable off without building a second chip.
 */
package app.chip;

import static org.junit.Assert.*;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import com.google.android.material.R;
import com.google.android.material.chip.Chip;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChipOutlineProviderTest {
    @Test
    public void outlineFromDrawableElseTransparent() {
        // The Material theme wrapper is given because Chip reads theme attributes while it is
        // built.
        var chip = new Chip(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)) {
            boolean gone;

            @Override
            public Drawable getChipDrawable() {
                return gone ? null : super.getChipDrawable();
            }
        };
        // Sets bounds so that the drawable has a non-empty shape for the outline to copy.
        chip.getChipDrawable().setBounds(0, 0, 120, 40);
        Outline outline = new Outline();
        // Alpha starts at 1, so a later reading of 0 shows that the provider itself cleared it.
        outline.setAlpha(1f);
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        assertFalse(outline.isEmpty());
        assertEquals(1f, outline.getAlpha(), 0f);
        chip.gone = true;
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        assertEquals(0f, outline.getAlpha(), 0f);
    }
}
