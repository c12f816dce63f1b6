/*
 * Keeps the system apps and the saved package names in two lists for an AppListAdapter. The
 * adapter's listener is a kind-1 MultiEventHandler, whose selection callback broadcasts
 * "update_locked_apps_fragment". onCreate copies both sources before the view exists, and
 * onCreateView only attaches the adapter. refreshApps reloads the names and apps and then notifies
 * the adapter.
 */
package app.ui;


import app.locker.ui.AppListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.protector.locker.free.data.preference.AppSettingsStore;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.locker.AppSets;

import androidx.fragment.app.Fragment;

/**
 * Shows the systemApps set, marking which are in the saved "app_package_key" list.
 */
public class SystemAppsFragment extends Fragment {
    public FragmentActivity host;
    public AppListAdapter adapter;
    /**
     * Replaced in onCreate by a copy of the stored names; refreshApps then clears and refills that
     * same object.
     */
    public ArrayList packageNames = new ArrayList();
    public ArrayList apps = new ArrayList();

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * The names are always reloaded. apps is refilled only when it no longer equals a fresh copy
     * of AppSets.systemApps, compared element by element in order, so an unchanged set leaves it
     * untouched. The adapter is notified in both cases, so changed names still show.
     */
    public final void refreshApps() {
        this.packageNames.clear();
        this.packageNames.addAll(AppSettingsStore.getInstance(this.host).getStringList("app_package_key"));
        if (!this.apps.equals(new ArrayList(AppSets.systemApps))) {
            this.apps.clear();
            this.apps.addAll(AppSets.systemApps);
        }
        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.host = getActivity();
        this.packageNames = new ArrayList(AppSettingsStore.getInstance(this.host).getStringList("app_package_key"));
        this.apps = new ArrayList(AppSets.systemApps);
        AppListAdapter appListAdapter = new AppListAdapter(this.host, this.apps, this.packageNames);
        this.adapter = appListAdapter;
        // Kind 1 sends onSelectionChanged down its non-zero branch, which casts the target to
        // SystemAppsFragment.
        appListAdapter.listener = new MultiEventHandler(this, 1);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Does not call refreshApps, so the rows show the lists as onCreate or the last
        // refreshApps filled them.
        View rootView = layoutInflater.inflate(2131492932, viewGroup, false);
        RecyclerView recyclerView = rootView.findViewById(2131296760);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.host));
        recyclerView.setAdapter(this.adapter);
        return rootView;
    }
}
