/*
 * Keeps a copy of AppSets.userApps and the saved package names for an AppListAdapter. The
 * adapter's listener is a LockedAppsRefreshListener built with this fragment and 17. onCreate
 * fills both lists before the view exists, and onCreateView attaches the adapter without
 * reloading. refreshApps reloads the names and apps, then calls notifyDataSetChanged.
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
 * Shows the userApps set, marking which are in the saved "app_package_key" list.
 */
public class UserAppsFragment extends Fragment {
    public FragmentActivity host;
    public AppListAdapter adapter;
    public ArrayList packageNames = new ArrayList();
    public ArrayList apps = new ArrayList();

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * The names are reloaded every time. apps is replaced only when it differs from a fresh copy
     * of userApps, compared in order with equals. The adapter is notified either way, so a change
     * to only the saved names still shows.
     */
    public final void refreshApps() {
        this.packageNames.clear();
        this.packageNames.addAll(AppSettingsStore.getInstance(this.host).getStringList("app_package_key"));
        if (!this.apps.equals(new ArrayList(AppSets.userApps))) {
            this.apps.clear();
            this.apps.addAll(AppSets.userApps);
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
        // Copied into a new ArrayList that the fragment owns, so refreshApps can clear and refill
        // it in place.
        this.packageNames = new ArrayList(AppSettingsStore.getInstance(getActivity()).getStringList("app_package_key"));
        this.apps = new ArrayList(AppSets.userApps);
        AppListAdapter appListAdapter = new AppListAdapter(this.host, this.apps, this.packageNames);
        this.adapter = appListAdapter;
        appListAdapter.listener = new LockedAppsRefreshListener(this, 17);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The view reuses the adapter built in onCreate, so its rows reflect the lists as they
        // were last filled.
        View rootView = layoutInflater.inflate(2131492932, viewGroup, false);
        RecyclerView recyclerView = rootView.findViewById(2131296760);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.host));
        recyclerView.setAdapter(this.adapter);
        return rootView;
    }
}
