package app.ui;

import J0.E_2;

import app.locker.ui.AppListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.protector.locker.free.data.preference.AppSettingsStore;

import h.J_2;
import h.j_2;

import java.util.ArrayList;

import app.locker.AppSets;

import u0.q_2;

/**
 * Shows the lockedPackages set, marking which are in the saved "app_package_key" list.
 */
public class UserAppsFragment extends q_2 {
    public j_2 host;
    public AppListAdapter adapter;
    public ArrayList packageNames = new ArrayList();
    public ArrayList apps = new ArrayList();

    @Override
    public final void B() {
        this.W = true;
    }

    public final void refreshApps() {
        this.packageNames.clear();
        // packageNames is cleared and refilled in place because the adapter holds this same list
        // object.
        this.packageNames.addAll(AppSettingsStore.getInstance(this.host).getStringList("app_package_key"));
        // The app list is rebuilt only when the set's contents changed, but the adapter is always
        // told to refresh because the saved selection may have changed.
        if (!this.apps.equals(new ArrayList(AppSets.lockedPackages))) {
            this.apps.clear();
            this.apps.addAll(AppSets.lockedPackages);
        }
        E_2 listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.d();
        }
    }

    @Override
    public final void u(Bundle bundle) {
        super.u(bundle);
        this.host = h();
        this.packageNames = new ArrayList(AppSettingsStore.getInstance(h()).getStringList("app_package_key"));
        this.apps = new ArrayList(AppSets.lockedPackages);
        // Adapter shares apps and packageNames, so the in-place updates in refreshApps reach it.
        AppListAdapter appListAdapter = new AppListAdapter(this.host, this.apps, this.packageNames);
        this.adapter = appListAdapter;
        appListAdapter.selectionListener = new J_2(this, 17);
    }

    @Override
    public final View v(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131492932, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(2131296760);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(this.adapter);
        return inflate;
    }
}
