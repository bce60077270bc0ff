/*
 * Builds one navigation item whose variant selects its resources and measuring: 0 uses the
 * bottom-navigation margin and layout, and any other value uses the rail ones.
 */
package app.navigation;

import android.content.Context;

import au.com.evnelia.app.rahoo.R;

import navbar.BarItemView;

public final class NavItemView extends BarItemView {

  public final int variant;

  public NavItemView(Context context, int variant) {
    super(context);
    this.variant = variant;
  }

  @Override
  public final int itemMarginRes() {
    switch(variant) {
      case 0:
        return R.dimen.design_bottom_navigation_margin;
      default:
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }
  }

  @Override
  public final int itemLayoutRes() {
    switch(variant) {
      case 0:
        return R.layout.design_bottom_navigation_item;
      default:
        return R.layout.mtrl_navigation_rail_item;
    }
  }

  @Override
  public void onMeasure(final int widthSpec, final int heightSpec) {
    // Only variant 1 adjusts the height; every other variant measures exactly as the base view
    // does.
    switch(variant) {
      case 1:
        super.onMeasure(widthSpec, heightSpec);
        final int specMode = MeasureSpec.getMode(heightSpec);
        // For example, an unspecified spec with size 80 and a measured height of 64 gives a final
        // height of 80.
        if (specMode == MeasureSpec.UNSPECIFIED) {
          // unspecified height: take at least the size offered by the parent
          final int specSize = MeasureSpec.getSize(heightSpec);
          final int height = Math.max(getMeasuredHeight(), specSize);
          setMeasuredDimension(getMeasuredWidthAndState(), height);
        }
        return;
      default:
        super.onMeasure(widthSpec, heightSpec);
        return;
    }
  }
}
