package app.ui;

import J0.E_2;

import app.locker.ui.AppListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.protector.locker.free.data.preference.AppSettingsStore;

import h.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import app.locker.AppInfo;
import app.locker.AppSets;

import u0.q_2;

/**
 * Shows the apps whose packages are in the saved "app_package_key" list, ordered by that list with
 * the newest entry first.
 */
public class LockedAppsFragment extends q_2 {
    public j_2 host;
    public ImageView emptyView;
    public AppListAdapter adapter;
    public ArrayList packageNames = new ArrayList();
    public final ArrayList visibleApps = new ArrayList();

    @Override
    public final void u(Bundle bundle) {
        super.u(bundle);
        this.host = h();
        // The adapter shares this list and visibleApps, so refreshApps changes its data in place
        // without building a new adapter.
        ArrayList list = this.packageNames = new ArrayList(AppSettingsStore.getInstance(this.host).getStringList("app_package_key"));
        AppListAdapter appListAdapter = new AppListAdapter(this.host, this.visibleApps, list);
        this.adapter = appListAdapter;
        appListAdapter.selectionListener = new MultiEventHandler(this, 0);
    }

    @Override
    public final void A() {
        this.W = true;
        refreshApps();
        ArrayList arrayList = this.visibleApps;
        if (arrayList != null && this.emptyView != null) {
            // The empty-state image shows only when no app matches.
            this.emptyView.setVisibility(arrayList.isEmpty() ? 0 : 8);
        }
        E_2 listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.d();
        }
    }

    @Override
    public final View v(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131492932, viewGroup, false);
        this.emptyView = (ImageView) inflate.findViewById(2131296682);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(2131296760);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(this.adapter);
        refreshApps();
        ArrayList arrayList = this.visibleApps;
        if (arrayList != null && this.emptyView != null) {
            this.emptyView.setVisibility(arrayList.isEmpty() ? 0 : 8);
        }
        return inflate;
    }

    /**
     * Rebuilds both lists in place and returns the same visibleApps list the adapter holds.
     */
    public final List refreshApps() {
        this.packageNames.clear();
        ArrayList arrayList = this.visibleApps;
        arrayList.clear();
        this.packageNames.addAll(AppSettingsStore.getInstance(this.host).getStringList("app_package_key"));
        // Reversing makes the last saved package come first in the sort below.
        Collections.reverse(this.packageNames);
        for (AppInfo appInfo : (TreeSet<AppInfo>) AppSets.hiddenPackages) {
            // Only packages also in hiddenPackages are listed; a saved name with no entry there is
            // left out.
            if (this.packageNames.contains(appInfo.packageName)) {
                arrayList.add(appInfo);
            }
        }
        // Must come after the reverse, since the comparator reads packageNames positions.
        Collections.sort(arrayList, new AppOrderComparator(this));
        return arrayList;
    }
}
