/*
 * One-shot layout listener that sizes a TextView's compound drawables to squares of its text size
 * times textSizeScale, applies them and then unregisters itself. The constructor sets only the
 * right drawable and a scale of 1, so setting the drawables clears any left, top or bottom
 * drawable the view had.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * Set sizes for text view drawables (i.e. compound drawables)
 */
public final class TextDrawableSizer implements View.OnLayoutChangeListener {

  public final TextView textView;
  public final double textSizeScale;

  public final Drawable leftDrawable, topDrawable, rightDrawable, bottomDrawable;

  public TextDrawableSizer(TextView textView, Drawable rightDrawable) {
    this.textView = textView;
    this.textSizeScale = 1;
    this.leftDrawable = null;
    this.topDrawable = null;
    this.rightDrawable = rightDrawable;
    this.bottomDrawable = null;
  }

  @Override
  public void onLayoutChange(
      View v, int left, int top, int right, int bottom, int
      oldLeft, int oldTop, int oldRight, int oldBottom) {
    // getTextSize is in pixels and the cast truncates: 42.7 px at scale 1 gives 42, so each
    // drawable gets bounds from 0,0 to 42,42.
    int textSize = (int)(textView.getTextSize() * textSizeScale);

    if (leftDrawable != null) {
      leftDrawable.setBounds(0, 0, textSize, textSize);
    }
    if (topDrawable != null) {
      topDrawable.setBounds(0, 0, textSize, textSize);
    }
    if (rightDrawable != null) {
      rightDrawable.setBounds(0, 0, textSize, textSize);
    }
    if (bottomDrawable != null) {
      bottomDrawable.setBounds(0, 0, textSize, textSize);
    }
    // setCompoundDrawables uses the bounds set just above, so they have to be in place before this
    // call.
    textView.setCompoundDrawables(
        leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    // Removing itself inside the callback makes the sizing run once per registration; later
    // layouts keep the bounds set here even if the text size changes.
    textView.removeOnLayoutChangeListener(this);
  }
}
