/*
 * Lists apps as RecyclerView rows, each with an icon, a name and a lock toggle that is on when the
 * package is in lockedPackages. While uninstall prevention is on, binding also dims the toggle and
 * shows a status line for the settings and store packages. Each row's card gets a kind-0
 * AppActionClickListener, which flips the toggle, updates lockedPackages and the stored list, and
 * then calls the listener field.
 */
package app.locker.ui;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.locker.AppInfo;
import app.locker.AppSets;
import app.locker.AppUtils;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import java.util.List;

public final class AppListAdapter extends Adapter {
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * AppInfo entries, one per row, in display order.
     */
    public final List apps;
    /**
     * Package names that are currently locked. AppActionClickListener adds and removes entries
     * here, so the list must be mutable.
     */
    public final List lockedPackages;
    public OnSelectionChangedListener listener;

    public AppListAdapter(Context context, List appsList, List lockedPackagesList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.apps = appsList;
        this.lockedPackages = lockedPackagesList;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = this.inflater.inflate(R.layout.item_app, viewGroup, false);
        AppViewHolder appViewHolder = new AppViewHolder(itemView);
        appViewHolder.cardView = itemView.findViewById(R.id.item_app);
        appViewHolder.iconView = itemView.findViewById(R.id.icon_app);
        appViewHolder.nameView = itemView.findViewById(R.id.name_app);
        appViewHolder.statusView = itemView.findViewById(R.id.status_app);
        appViewHolder.toggleView = itemView.findViewById(R.id.toggle_app);
        return appViewHolder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        AppInfo appInfo = (AppInfo) this.apps.get(i);
        appViewHolder.iconView.setImageDrawable(appInfo.icon);
        appViewHolder.nameView.setText(appInfo.appName);
        // 0 means unlocked and 1 means locked; the value is stored as the toggle's tag for the
        // click listener to read.
        int toggleState = 0;
        Context context = this.context;
        boolean preventUninstall = AppSettingsStore.getInstance(context).getBoolean("prevent_apps_uninstallation", false);
        TextView textView = appViewHolder.statusView;
        ImageView imageView = appViewHolder.toggleView;
        float alpha = 1.0f;
        // The status text shows and the toggle drops to 0.4 alpha only when the flag is on and the
        // package is the settings or store package. Otherwise the status is hidden (8 is
        // View.GONE) and alpha stays at 1.
        if (!preventUninstall || !(appInfo.packageName.equals(AppSets.settingsPackage) || appInfo.packageName.equals(AppSets.playStorePackage))) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
            textView.setText(context.getString(R.string.settings));
            alpha = 0.4f;
        }
        imageView.setAlpha(alpha);
        if (this.lockedPackages.contains(appInfo.packageName)) {
            toggleState = 1;
            imageView.setImageResource(R.drawable.ic_toggle_on);
            imageView.setColorFilter(AppUtils.resolveThemeData(context, R.attr.colorPrimary));
        } else {
            imageView.setImageResource(R.drawable.ic_toggle_off);
            imageView.setColorFilter(AppUtils.resolveThemeData(context, 2130969314));
        }
        // The tag is set on every bind, so a recycled view never keeps the previous row's state.
        imageView.setTag(Integer.valueOf(toggleState));
        // A new listener is created on each bind and captures this row's AppInfo and holder.
        appViewHolder.cardView.setOnClickListener(new AppActionClickListener(this, appInfo, appViewHolder, 0));
    }
}
