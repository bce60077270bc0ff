/*
 * Lays out the navigation bar's item views in one horizontal row. onMeasure fills itemWidths with
 * one entry per child, then measures each visible child at exactly that width and sizes the bar to
 * their sum. onLayout then places the children back to back from the start edge using those
 * measured widths. The width limits come from the four dimension fields, which the constructor
 * reads once.
 */
package app.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import au.com.evnelia.app.rahoo.R;

import java.util.ArrayList;

import menu.NavMenu;

import navbar.BarItemView;
import navbar.BarMenuView;

public final class NavBarView extends BarMenuView {

  /**
   * Per-child target widths from the last onMeasure, indexed like getChildAt; it is cleared and
   * rebuilt on every measure pass.
   */
  public final ArrayList itemWidths = new ArrayList();
  public final int minItemWidth;
  public final int maxItemWidth;
  public final int activeMinWidth;
  public final int activeMaxWidth;
  /**
   * When false, onMeasure takes the equal-width branch whatever the shifting check returns.
   */
  public boolean fixedWidthEnabled;

    public NavBarView(final Context context) {
        super(context);
        FrameLayout.LayoutParams layoutParams;
        Resources resources;

        // WRAP_CONTENT: the bar takes its children's total width, centred in its parent.
        layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        resources = getResources();
        maxItemWidth = resources.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_item_max_width);
        minItemWidth = resources.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_item_min_width);
        activeMaxWidth = resources.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_active_item_max_width);
        activeMinWidth = resources.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_active_item_min_width);
    }

    @Override
    public final BarItemView createItemView(final Context context) {
        return new NavItemView(context, 0);
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        int count = getChildCount();
        int width = right - left;
        int height = bottom - top;
        int used = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // In right-to-left layout the running offset counts from the right edge, so each later
            // child sits to the left of the one before.
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                int start = width - used;
                child.layout(start - child.getMeasuredWidth(), 0, start, height);
            } else {
                child.layout(used, 0, used + child.getMeasuredWidth(), height);
            }
            used += child.getMeasuredWidth();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidth;
        int extra;
        int itemWidth;
        NavMenu menu = this.menu;
        int maxAvailable = View.MeasureSpec.getSize(widthMeasureSpec);
        int visibleCount = menu.visibleItems().size();
        int children = getChildCount();
        ArrayList widths = this.itemWidths;
        widths.clear();
        int childHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Every child gets exactly the bar's height.
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY);
        // The equal-width branch is used unless isShifting holds for labelMode and visibleCount
        // and fixedWidthEnabled is also set.
        if (!BarMenuView.isShifting(this.labelMode, visibleCount) || !this.fixedWidthEnabled) {
            // The divisor falls back to 1 when no item is visible. Example: 1000 px with three
            // visible items and activeMaxWidth 400 gives 333 each, leaving total 1.
            int equalWidth = Math.min(maxAvailable / (visibleCount != 0 ? visibleCount : 1), this.activeMaxWidth);
            int total = maxAvailable - (visibleCount * equalWidth);
            for (int i2 = 0; i2 < children; i2++) {
                if (getChildAt(i2).getVisibility() != GONE) {
                    int paddedWidth = equalWidth;
                    // Leftover pixels go one each to the first visible children in index order;
                    // with total 1 above, the first visible child gets 334 and the rest 333.
                    if (total > 0) {
                        paddedWidth++;
                        total--;
                    }
                    childWidth = paddedWidth;
                } else {
                    // GONE children still get a 0 entry so widths stays aligned with child
                    // indexes.
                    childWidth = 0;
                }
                widths.add(Integer.valueOf(childWidth));
            }
        } else {
            // In the shifting branch the selected item is measured first, so its own preferred
            // width can widen it beyond activeMinWidth.
            View activeChild = getChildAt(this.selectedIndex);
            int minWidth = this.activeMinWidth;
            if (activeChild.getVisibility() != GONE) {
                // AT_MOST lets the active item size itself up to activeMaxWidth.
                activeChild.measure(
                        MeasureSpec.makeMeasureSpec(activeMaxWidth, MeasureSpec.AT_MOST),
                        childHeightSpec
                );
                minWidth = Math.max(minWidth, activeChild.getMeasuredWidth());
            }
            int visibleChildren = visibleCount - (activeChild.getVisibility() != GONE ? 1 : 0);
            // The active width is capped by activeMaxWidth and by what remains after every other
            // visible item gets minItemWidth.
            int activeWidth = Math.min(maxAvailable - (minItemWidth * visibleChildren),
                    Math.min(minWidth, activeMaxWidth));
            int inactiveTotal = maxAvailable - activeWidth;
            int inactiveCount = visibleChildren != 0 ? visibleChildren : 1;
            // Example: 1000 px, four visible items, active item measuring 150, activeMaxWidth 168,
            // maxItemWidth 96 gives activeWidth 150, inactiveTotal 850, inactiveAvg 96 and extra
            // 562.
            int inactiveAvg = Math.min(inactiveTotal / inactiveCount, maxItemWidth);
            extra = inactiveTotal - (visibleChildren * inactiveAvg);
            for (int i3 = 0; i3 < children; i3++) {
                if (getChildAt(i3).getVisibility() != GONE) {
                    int paddedWidth = i3 == this.selectedIndex ? activeWidth : inactiveAvg;
                    // The extra pixels go one per visible child, the active one included, so in
                    // the example each item gains 1 and most of extra stays unused.
                    if (extra > 0) {
                        paddedWidth++;
                        extra--;
                    }
                    itemWidth = paddedWidth;
                } else {
                    itemWidth = 0;
                }
                widths.add(Integer.valueOf(itemWidth));
            }
        }
        int totalWidth = 0;
        // Second pass: each visible child is forced to its computed width, and its layout params
        // width is overwritten with the measured result.
        for (int i4 = 0; i4 < children; i4++) {
            View child = getChildAt(i4);
            if (child.getVisibility() != GONE) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(((Integer) widths.get(i4)).intValue(),
                                MeasureSpec.EXACTLY),
                        childHeightSpec
                );
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // The bar reports the summed child widths rather than the offered width, matching its
        // WRAP_CONTENT layout params.
        setMeasuredDimension(totalWidth, childHeight);
    }
}
