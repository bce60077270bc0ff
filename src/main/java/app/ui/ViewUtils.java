/*
 * Static helpers for the app's screens. Several read resources or preferences through the
 * RahooApplication.appContext, so the application must be set up before they run. They wrap views
 * in ripples, install and adjust the support toolbar, fill TextViews with HTML, set LinearLayout
 * weights, gather nested TextViews, register the default font with ViewPump and show a custom
 * two-line toast. The helpers keep no state between calls.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.app.rahoo.module.RahooApplication;

import com.balysv.materialripple.MaterialRippleLayout;

import androidx.core.content.ContextCompat;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;

public abstract class ViewUtils {

  /**
   * horizontalMargin is a dimen resource id, or -1 for margin_thin. Any exception, for example a
   * missing resource or a null appContext, is swallowed, and the method then does nothing more.
   */
  public static void applyRipple(View view, int horizontalMargin) {
    final Resources resources;
    float density;
    
    try {
      resources = RahooApplication.appContext.getResources();
      // density converts the pixel dimension back to dp: a 16 px margin at density 2.0 gives a
      // corner radius of 8, and the int cast truncates, so 15 px gives 7.
      density = resources.getDisplayMetrics().density;
      
      MaterialRippleLayout.RippleBuilder rippleBuilder = new MaterialRippleLayout.RippleBuilder(view);
      rippleBuilder.rippleColor(ContextCompat.getColor(RahooApplication.appContext, android.R.color.darker_gray));
      rippleBuilder.rippleOverlay(true);
      rippleBuilder.rippleHover(true);
      // 30%; the library scales it to 76.5 of 255.
      rippleBuilder.rippleAlpha(0.3F);
      rippleBuilder.rippleDelayClick(false);
      // -1 selects the thin margin dimension; the size is converted to dp
      rippleBuilder.rippleRoundedCorners((int) ((horizontalMargin == -1
          ? resources.getDimension(R.dimen.margin_thin)
          : resources.getDimension(horizontalMargin)) / density));
      rippleBuilder.create();
    }
    catch (Exception ignored) {}
  }
  
  public static Typeface fontTypeface;

  // Must be called after the view associated with the bar is in place
  public static void styleToolbar(AppCompatActivity activity, int toolbarResId) {
    Toolbar toolbar = activity.findViewById(toolbarResId);

    activity.setSupportActionBar(toolbar);
    
    ActionBar actionBar = activity.getSupportActionBar();
    // With no support action bar the call does nothing after installing the toolbar.
    if (actionBar != null) {
      actionBar.setElevation(4.0F);
      actionBar.setDisplayShowTitleEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayUseLogoEnabled(true);
    }
  }

  /**
   * Installs the toolbar like styleToolbar, then only trims the current title and adds one leading
   * space, e.g. "  Settings " becomes " Settings". getTitle() is dereferenced without a check, so
   * the bar must already have a title.
   */
  public static void setupToolbar(AppCompatActivity activity, int toolbarResId) {
    Toolbar toolbar = activity.findViewById(toolbarResId);
    
    activity.setSupportActionBar(toolbar);

    ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      StringBuilder stringBuilder = new StringBuilder();

      actionBar.setTitle(stringBuilder.append(" ").append(actionBar.getTitle().toString().trim()).toString());
    }
  }
  
  /**
   * Formats through the application's resources, so it works without an activity; objectArray
   * fills the string's format placeholders in order.
   */
  public static String getFormattedString(int stringId, Object... objectArray) {
    return RahooApplication.appContext.getResources().getString(stringId, objectArray);
  }
  
  /**
   * Walks the tree depth-first, so the result follows layout order: a TextView child comes before
   * any TextViews nested in later siblings. Subclasses of TextView, such as Button, are included
   * too.
   */
  public static ArrayList<TextView> collectTextViews(ViewGroup group) {
    ArrayList<TextView> listTextViews = new ArrayList<>();
    
    int n = group.getChildCount();

    View child;

    for (int i = 0; i < n; i++) {
      child = group.getChildAt(i);
      if (child instanceof TextView) {
        listTextViews.add((TextView) child);
      }
      else if (child instanceof ViewGroup) {
        // Each level builds its own list and the parent appends it, which keeps the nested views
        // in place within the overall order.
        listTextViews.addAll(collectTextViews((ViewGroup) child));
      }
    }
    
    return listTextViews;
  }

  /**
   * Sets appFont.ttf as the default font, with fontPath as the per-view override attribute, for
   * views inflated through ViewPump after this call, so it has to run before those layouts are
   * inflated.
   */
  public static void initCalligraphy() {
    ViewPump.Builder builder = ViewPump.builder();
    builder.addInterceptor(new CalligraphyInterceptor(
        new CalligraphyConfig.Builder()
            .setDefaultFontPath("fonts/appFont.ttf")
            .setFontAttrId(R.attr.fontPath).build()));
    
    ViewPump.init(builder.build());
  }

  /**
   * viewIds and weights are parallel, and weights needs at least viewIds.length entries. Each id
   * must exist under view, and any layout params it has must be LinearLayout.LayoutParams, or a
   * ClassCastException is thrown.
   */
  public static void setWeights(View view, int[] viewIds, long[] weights) {
    for (int i = 0; i < viewIds.length; ++i) {
      final ViewGroup.LayoutParams layoutParams = view.findViewById(viewIds[i]).getLayoutParams();
      
      if (layoutParams != null) {
        ((LinearLayout.LayoutParams) layoutParams).weight = (float) weights[i];
        // Setting the params again is what makes the view lay out with the new weight.
        view.findViewById(viewIds[i]).setLayoutParams(layoutParams);
      }
    }
  }

  /**
   * Reads the HTML from the app's private preference file; a missing key gives an empty string,
   * which shows empty text.
   */
  public static void setHtmlFromPreferences(View view, int viewId, String preferenceName) {
    final Context context = RahooApplication.appContext;
    
    setViewHtml(
        view,
        viewId,
        context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE).getString(preferenceName, "")
    );
  }
  
  public static void setViewHtml(View view, int viewId, String textHtml) {
    View textView = view.findViewById(viewId);

    // A missing id (null) or a view that is not a TextView is skipped without error.
    if (textView instanceof TextView)
      ((TextView) textView).setText(Html.fromHtml(textHtml));
  }
  
  public static void setActivityHtml(AppCompatActivity activity, int viewId, String textHtml) {
    View textView = activity.findViewById(viewId);
    
    if (textView instanceof TextView)
      ((TextView) textView).setText(Html.fromHtml(textHtml));
  }

  /**
   * durationId is used directly as the toast duration, such as Toast.LENGTH_SHORT, not as a
   * resource id.
   */
  public static void showToast(Context context, int headerLineId, int messageLineId, int durationId) {
    // Both strings go into the HTML as they are, so any markup in them is parsed along with the
    // bold header and line break.
    final String headerLine = context.getString(headerLineId);
    final String messageLine = context.getString(messageLineId);
    
    // Only used for its default vertical offset
    Toast toast = new Toast(context);
    
    @SuppressWarnings("ConstantConditions")
    View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_toast, null);

    ((TextView) view.findViewById(R.id.toast_text)).setText(Html.fromHtml("<b>" + headerLine + "</b>" + "<br/>" + messageLine));
    
    // The toast that is shown is built on the application context and given the first toast's
    // default Y offset, so it sits at the usual height, centered at the bottom.
    Toast toast2 = new Toast(context.getApplicationContext());
    
    toast2.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toast.getYOffset());
    toast2.setDuration(durationId);
    toast2.setView(view);
    toast2.show();
  }
  
}
