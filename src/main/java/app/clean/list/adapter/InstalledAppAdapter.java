/*
 * Binds installed apps to RecyclerView rows that show an icon, a name, a formatted size and a
 * selection check box. The selection lives in a caller-supplied map keyed by adapter position.
 * CheckBoxToggleListener writes to that map on taps, and every bind reads it back. Row taps go to
 * PositionClickListener, which reaches the uninstall fragment through actionCallback.
 */
package app.clean.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.push.helper.PushUtils;
import app.util2.AppInfo;
import app.util2.Listener;

import com.xj.bj.clean.R;

import java.util.List;
import java.util.Map;

public class InstalledAppAdapter extends RecyclerView.Adapter {
    public List<AppInfo> apps;
    /**
     * Keys are indexes into apps, so the map stays aligned with the list only while apps keeps the
     * same order.
     */
    public Map<Integer, AppInfo> selectedApps;
    /**
     * This is only null-checked here; CheckBoxToggleListener casts it to UninstallListener.
     */
    public SelectionListener selectionListener;
    /**
     * PositionClickListener casts this to ActionCallbackAdapter when a row is tapped.
     */
    public Listener actionCallback;


    public InstalledAppAdapter(List<AppInfo> apps, Map<Integer, AppInfo> selectedApps) {
        this.apps = apps;
        this.selectedApps = selectedApps;
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.installed_item, null);
        return new InstalledViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InstalledViewHolder) {
            InstalledViewHolder appHolder = (InstalledViewHolder) holder;
            InstalledViewHolder.getIcon(appHolder).setImageBitmap(this.apps.get(position).icon);
            InstalledViewHolder.getName(appHolder).setText(this.apps.get(position).appName);
            // The version text view receives the app size formatted by PushUtils.formatByteSize,
            // not a version string.
            String sizeStr = PushUtils.formatByteSize(this.apps.get(position).size);
            InstalledViewHolder.getVersion(appHolder).setText(sizeStr);
            appHolder.itemView.setOnClickListener(new PositionClickListener(this, position));
            // Check state is reset from the map on every bind because recycled holders keep the
            // previous row's checked state.
            InstalledViewHolder.getCheckBox(appHolder).setChecked(this.selectedApps.containsKey(position));
            // The tag carries the position that CheckBoxToggleListener later reads as both the
            // list index and the map key.
            InstalledViewHolder.getCheckBox(appHolder).setTag(position);
            InstalledViewHolder.getCheckBox(appHolder).setOnClickListener(new CheckBoxToggleListener(this));
        }
    }

    private class InstalledViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView version;
        public final CheckBox checkBox;

        public InstalledViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.iv_icon);
            this.name = itemView.findViewById(R.id.tv_app_name);
            this.version = itemView.findViewById(R.id.tv_version);
            this.checkBox = itemView.findViewById(R.id.iv_uninstall);
        }

        public static ImageView getIcon(InstalledViewHolder viewHolder) {
            return viewHolder.icon;
        }
        public static TextView getName(InstalledViewHolder viewHolder) {
            return viewHolder.name;
        }
        public static TextView getVersion(InstalledViewHolder viewHolder) {
            return viewHolder.version;
        }
        public static CheckBox getCheckBox(InstalledViewHolder viewHolder) {
            return viewHolder.checkBox;
        }

    }
    }
