/*
 * Lists the apps whose package names are in the saved "app_package_key" list, with the most
 * recently saved name first. onCreate loads the names and builds the adapter over visibleApps and
 * packageNames. Its listener is a kind-0 MultiEventHandler, which broadcasts updates to the user
 * and system app lists when the selection changes. refreshApps rebuilds both lists from storage
 * and AppSets.allApps, then sorts them with AppOrderComparator. onCreateView and onResume call
 * refreshApps and show emptyView only when nothing is listed.
 */
package app.ui;


import app.locker.ui.AppListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.protector.locker.free.data.preference.AppSettingsStore;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import app.locker.AppInfo;
import app.locker.AppSets;

import androidx.fragment.app.Fragment;

public class LockedAppsFragment extends Fragment {
    public FragmentActivity host;
    public ImageView emptyView;
    public AppListAdapter adapter;
    public ArrayList packageNames = new ArrayList();
    public final ArrayList visibleApps = new ArrayList();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.host = getActivity();
        // Copied into a new ArrayList that the fragment owns, so refreshApps can clear and refill
        // it.
        this.packageNames = new ArrayList(AppSettingsStore.getInstance(this.host).getStringList("app_package_key"));
        AppListAdapter appListAdapter = new AppListAdapter(this.host, this.visibleApps, this.packageNames);
        this.adapter = appListAdapter;
        appListAdapter.listener = new MultiEventHandler(this, 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilt on every resume, so changes to the saved list since the last refresh appear.
        refreshApps();
        if (this.visibleApps != null && this.emptyView != null) {
            this.emptyView.setVisibility(this.visibleApps.isEmpty() ? View.VISIBLE : View.GONE);
        }
        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // visibleApps is still empty after onCreate, so it is filled here before the first layout.
        View rootView = layoutInflater.inflate(2131492932, viewGroup, false);
        this.emptyView = rootView.findViewById(2131296682);
        RecyclerView recyclerView = rootView.findViewById(2131296760);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.host));
        recyclerView.setAdapter(this.adapter);
        refreshApps();
        if (this.visibleApps != null && this.emptyView != null) {
            this.emptyView.setVisibility(this.visibleApps.isEmpty() ? View.VISIBLE : View.GONE);
        }
        return rootView;
    }

    /**
     * Clears and refills the existing list objects instead of replacing them. The lists handed to
     * the adapter in onCreate are therefore the ones that change.
     */
    public final List refreshApps() {
        this.packageNames.clear();
        ArrayList apps = this.visibleApps;
        apps.clear();
        this.packageNames.addAll(AppSettingsStore.getInstance(this.host).getStringList("app_package_key"));
        // Reversed so the last saved name gets index 0. For example, saved [a, b, c] becomes [c,
        // b, a], and the sort below lists c, b, a.
        Collections.reverse(this.packageNames);
        for (AppInfo appInfo : (TreeSet<AppInfo>) AppSets.allApps) {
            // Only packages also in allApps are listed; a saved name with no entry there is
            // left out.
            if (this.packageNames.contains(appInfo.packageName)) {
                apps.add(appInfo);
            }
        }
        Collections.sort(apps, new AppOrderComparator(this));
        return apps;
    }
}
