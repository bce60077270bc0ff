// Stand-in for com.nambimobile.widgets.efab (not served): the expandable fab, here a plain
// FloatingActionButton that keeps the icon it was given.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ExpandableFab extends FloatingActionButton {
    public Drawable efabIcon;

    public ExpandableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEfabIcon(Drawable icon) {
        efabIcon = icon;
        setImageDrawable(icon);
    }
}
