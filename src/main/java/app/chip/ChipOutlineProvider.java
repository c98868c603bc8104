/*
 * Supplies a view's outline from the chip's drawable, so shadow and clipping follow the drawable's
 * shape; the view argument is ignored and the chip field is always used.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider (Chip chip) {
        super();

        this.chip = chip;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void getOutline(View view, Outline outline) {
        ChipDrawable d = (ChipDrawable) chip.getChipDrawable();
        if (d != null) {
            d.getOutline(outline);
        } else {
            // With no drawable the outline is kept but fully transparent, so no shadow is cast.
            outline.setAlpha(0.0F);
        }
    }
}
