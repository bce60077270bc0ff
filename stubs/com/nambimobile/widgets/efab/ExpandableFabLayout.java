// Stand-in for com.nambimobile.widgets.efab (not served): the layout that holds the expandable fab,
// here a FrameLayout whose configuration names the fab it holds.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableFabLayout extends FrameLayout {
    private final OrientationConfiguration configuration = new OrientationConfiguration();

    public ExpandableFabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrientationConfiguration getCurrentConfiguration() {
        return configuration;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof ExpandableFab) {
            configuration.efab = (ExpandableFab) child;
        }
    }

    public static final class OrientationConfiguration {
        public ExpandableFab efab;
    }
}
