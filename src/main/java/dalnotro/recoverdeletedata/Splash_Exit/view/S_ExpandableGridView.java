/*
 * A GridView that can be switched to report its full content height instead of the height its
 * parent offers.
 */
package dalnotro.recoverdeletedata.Splash_Exit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, measures all its rows, so it can sit in a scrolling page.
 */
public class S_ExpandableGridView extends GridView {
    public boolean expanded;

    public S_ExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This only stores the flag; it takes effect at the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest height a measure spec holds, so every row is laid out.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST));
            // The measured height is written into the layout params, so the parent keeps the
            // grid's full height.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
