/*
 * Touch listener whose answer depends only on the mode fixed at construction: mode 0 consumes
 * every touch event, and any other mode lets it pass on.
 */
package app.accessibility;

import android.view.MotionEvent;
import android.view.View;

public final class ConstantTouchListener implements View.OnTouchListener {

  public final int mode;

  public ConstantTouchListener(int mode) {
    this.mode = mode;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    switch (mode) {
      case 0:
        return true;
      default:
        return false;
    }
  }
}
