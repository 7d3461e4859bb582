/*
 * A GridView that measures itself at the full height of its content instead of a limited one, then
 * writes that height into its own layout params.
 */
package com.sylerio.clothcosting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGrid extends GridView {

    CustomGrid(Context context) {
        super(context);
    }

    public CustomGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    CustomGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with the largest possible height so the grid shows all its rows
        int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

        // Storing the measured height in the layout params makes the parent lay the grid out at
        // that full height.
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }
}
