/*
 * Lists two groups of apps, an astro group of four and an almanac group of two, where each row
 * carries whether its package is installed, and shows an installed-count line for each group.
 * onCreate builds both RecyclerView adapters and sets needsRefresh, so the first onResume recounts
 * both groups and writes their stats. After that, onResume only refreshes again when
 * onActivityResult has seen request code 7342. Any other resume with the flag clear finishes the
 * activity.
 */
package au.com.evnelia.app.rahoo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewUtils;

import androidx.core.app.NavUtils;

import java.util.Objects;

import java.util.Arrays;
import java.util.List;

import app.ui.PackageUtils;

import androidx.appcompat.app.ActionBar;

import app.ui.AppInfo;
import app.ui.AppsInfoAdapter;

public class AppsInfoActivity extends BaseActivity {
    /**
     * Set by onCreate and by a 7342 result; onResume reads it, clears it after refreshing, and
     * finishes the activity when it finds it false.
     */
    public boolean needsRefresh = false;

    /**
     * Recounts the adapter's items against the installed packages and writes the result as HTML
     * into the view with the given id. For example, if two of the four astro packages are
     * installed, the text is str_apps_stats_n formatted with 2 and 4; with none installed,
     * str_apps_stats_none is used instead.
     */
    public final void refreshStats(AppsInfoAdapter adapter, int id) {
        int total = 0;
        int inst  = 0;
        for (AppInfo ai : adapter.items) {
            total++;
            // The assignment inside the test stores the fresh install state on the item itself, so
            // the rows show it after the notify below.
            if((ai.installed = PackageUtils.isInstalled(this, ai.packageName)))
                inst++;
        }
        // An empty item list also lands here, since inst stays 0.
        if(inst==0)
            ViewUtils.setActivityHtml(this,
                    id,
                    ViewUtils.getFormattedString(R.string.str_apps_stats_none) + "&nbsp;");
        else
            ViewUtils.setActivityHtml(this,
                    id,
                    ViewUtils.getFormattedString(R.string.str_apps_stats_n, inst, total) + "&nbsp;");

        // Needed because the installed flags changed in place without the adapter being told.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7342) {
            needsRefresh = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_info);
        ViewUtils.styleToolbar(this, R.id.compatToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ViewUtils.setupToolbar(this, R.id.compatToolbar);

        // Package names come from string resources, so the same values are checked by
        // PackageUtils.isInstalled here and carried by the rows.
        String PKG_RA = ViewUtils.getFormattedString(R.string.str_apps_pkg_ra);
        String PKG_PA = ViewUtils.getFormattedString(R.string.str_apps_pkg_pa);
        String PKG_HM = ViewUtils.getFormattedString(R.string.str_apps_pkg_hm);
        String PKG_DA = ViewUtils.getFormattedString(R.string.str_apps_pkg_da);
        String PKG_AS = ViewUtils.getFormattedString(R.string.str_apps_pkg_as);
        String PKG_GR = ViewUtils.getFormattedString(R.string.str_apps_pkg_gr);

        RecyclerView group_astro = findViewById(R.id.id_apps_group_astro);
        group_astro.setLayoutManager(new LinearLayoutManager(this));

        boolean isInstalledHM = PackageUtils.isInstalled(this, PKG_HM);
        boolean isInstalledDA = PackageUtils.isInstalled(this, PKG_DA);
        boolean isInstalledAS = PackageUtils.isInstalled(this, PKG_AS);
        boolean isInstalledGR = PackageUtils.isInstalled(this, PKG_GR);

        AppInfo HM = new AppInfo(R.drawable.app_icon_hm,
                R.string.str_apps_title_hm, R.string.str_apps_title_desc_hm,
                PKG_HM, isInstalledHM);
        AppInfo DA = new AppInfo(R.drawable.app_icon_da,
                R.string.str_apps_title_da, R.string.str_apps_title_desc_da,
                PKG_DA, isInstalledDA);
        AppInfo AS = new AppInfo(R.drawable.app_icon_as,
                R.string.str_apps_title_as, R.string.str_apps_title_desc_as,
                PKG_AS, isInstalledAS);
        AppInfo GR = new AppInfo(R.drawable.app_icon_gr,
                R.string.str_apps_title_gr, R.string.str_apps_title_desc_gr,
                PKG_GR, isInstalledGR);

        // List order is display order; Arrays.asList gives a fixed-size list backed by these four
        // items.
        List<AppInfo> astroApps = Arrays.asList(HM, DA, AS, GR);

        AppsInfoAdapter astroAdapter = new AppsInfoAdapter(this, astroApps);
        group_astro.setAdapter(astroAdapter);

        RecyclerView group_almanac = findViewById(R.id.id_apps_group_almanac);
        group_almanac.setLayoutManager(new LinearLayoutManager(this));

        boolean isInstalledRA = PackageUtils.isInstalled(this, PKG_RA);
        boolean isInstalledPA = PackageUtils.isInstalled(this, PKG_PA);

        AppInfo RA = new AppInfo(R.drawable.app_icon_ra,
                R.string.str_apps_title_ra, R.string.str_apps_title_desc_ra,
                PKG_RA, isInstalledRA);
        AppInfo PA = new AppInfo(R.drawable.app_icon_pa,
                R.string.str_apps_title_pa, R.string.str_apps_title_desc_pa,
                PKG_PA, isInstalledPA);

        List<AppInfo> almanacApps = Arrays.asList(RA, PA);

        AppsInfoAdapter almanacAdapter = new AppsInfoAdapter(this, almanacApps);
        group_almanac.setAdapter(almanacAdapter);

        Objects.requireNonNull(group_almanac.getAdapter()).notifyDataSetChanged();
        // Makes the first onResume fill in both stats lines instead of finishing the activity.
        needsRefresh = true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if(needsRefresh) {
            //Refresh list

            AppsInfoAdapter group_almanac = (AppsInfoAdapter) Objects.requireNonNull(((RecyclerView) findViewById(R.id.id_apps_group_almanac)).getAdapter());
            // Each adapter is paired with its own stats view: almanac with id_alma_stats, astro
            // with id_astro_stats.
            refreshStats(group_almanac, R.id.id_alma_stats);

            AppsInfoAdapter group_astro   = (AppsInfoAdapter) Objects.requireNonNull(((RecyclerView) findViewById(R.id.id_apps_group_astro)).getAdapter());
            refreshStats(group_astro, R.id.id_astro_stats);

            // Cleared so the next resume without a new 7342 result ends the activity.
            needsRefresh = false;
        } else {
            //Exit
            finish();
        }
    }
}
