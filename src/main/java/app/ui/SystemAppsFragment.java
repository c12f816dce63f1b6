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

import h.j_2;

import java.util.ArrayList;

import app.locker.AppSets;

import u0.q_2;

/**
 * Shows the unlockedPackages set, marking which are in the saved "app_package_key" list.
 */
public class SystemAppsFragment extends q_2 {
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
        // Refilled in place since the adapter holds this same list object.
        this.packageNames.addAll(AppSettingsStore.getInstance(this.host).getStringList("app_package_key"));
        // The app list is only replaced when the set's contents changed; the adapter is still
        // refreshed for selection changes.
        if (!this.apps.equals(new ArrayList(AppSets.unlockedPackages))) {
            this.apps.clear();
            this.apps.addAll(AppSets.unlockedPackages);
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
        this.packageNames = new ArrayList(AppSettingsStore.getInstance(this.host).getStringList("app_package_key"));
        this.apps = new ArrayList(AppSets.unlockedPackages);
        AppListAdapter appListAdapter = new AppListAdapter(this.host, this.apps, this.packageNames);
        this.adapter = appListAdapter;
        // Kind 1 makes a selection change tell the locked list to refresh.
        appListAdapter.selectionListener = new MultiEventHandler(this, 1);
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
