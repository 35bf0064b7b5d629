/*
 * Feeds an expandable list with scan results: each JunkGroup is a header row, and its children are
 * folders, paths, apks, clean items or files, each drawn in one of two row layouts. Selection is a
 * three-state value, 0 none, 1 all, 2 partial, and it is kept on every child. Header check boxes
 * are derived from that value through computeGroupState. Row clicks, long clicks and check taps go
 * to small listener objects built with this adapter, which reach back through the static helpers
 * at the end. Data edits work on the groups list in place, then refreshData redraws the list and
 * posts a message to the host's Handler.
 */
package app.clean.listener;

import app.push.helper.PushUtils;
import app.clean.util2.DialogFactory;
import junk.model.CleanItem;
import junk.model.JunkApp;
import junk.model.JunkChild;
import junk.model.JunkFile;
import junk.model.JunkFolder;
import junk.model.JunkGroup;
import junk.model.JunkPath;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltenex.sd.jy.db.CleanTrustDBManager;
import com.xj.bj.clean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JunkListAdapter extends BaseExpandableListAdapter {
	/**
	 * The caller's list itself, not a copy, so refreshData and removeFilesUnderDir change the list
	 * the host holds.
	 */
	public List<JunkGroup> groups;
	public LayoutInflater inflater;
	/**
	 * Receives the refresh message from sendRefreshMessage, so it must not be null when a refresh
	 * is sent.
	 */
	public Handler handler;
	/**
	 * Kept for dialogs and string lookups; the inflater and the database manager are built from
	 * the application context instead.
	 */
	public Activity activity;
	public CleanTrustDBManager dbManager;

	public JunkListAdapter(Activity activity,
						   List<JunkGroup> groups,
						   Handler handler) {
		this.activity = activity;
		this.groups = groups;
		inflater = LayoutInflater.from(activity.getApplicationContext());
		this.handler = handler;
		dbManager = new CleanTrustDBManager(activity.getApplicationContext());
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// An out-of-range groupPosition throws here. An empty or null children list gives null,
		// and getChildView then returns no view.
		JunkGroup group = groups.get(groupPosition);
		if (group != null && group.children != null && !group.children.isEmpty()) {
			return group.children.get(childPosition);
		}
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions, which shift when items are removed; hasStableIds reports false
		// to match.
		return childPosition;
	}

	/**
	 * Gives the recycler 1 for a JunkFile child and 0 for anything else. A recycled view is then
	 * only reused with the layout it was built from.
	 */
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		List<JunkChild> children = null;
		if (groups != null && groupPosition < groups.size() && groupPosition > -1) {
			children = groups.get(groupPosition).children;
		}

		if (children != null && children.size() > 0) {
			// An empty group returns 0 before this index is read, so only a non-empty list is
			// indexed.
			if (children.get(childPosition) instanceof JunkFile) {
				return 1;
			}
		}
		return 0;
	}

	@Override
	public int getChildTypeCount() {
		// Must equal the number of values getChildType can return, here 0 and 1.
		return 2;
	}

	@Override
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		JunkChild child = (JunkChild) getChild(groupPosition, childPosition);

		if (child == null) {
			return null;
		}

		// Works out the row type again, the same way getChildType does. The holder fields filled
		// below then match the layout that is inflated; if the two checks differed, a recycled
		// holder would have null fields.
		List<JunkChild> children = null;
		if (groups != null && groupPosition < groups.size() && groupPosition > -1) {
			children = groups.get(groupPosition).children;
		}

		int groupType = 0;
		if (children != null && children.size() > 0) {
			if (children.get(childPosition) instanceof JunkFile) {
				groupType = 1;
			}
		}

		ChildViewHolder holder = null;
		if (convertView == null) {
			holder = new ChildViewHolder();
			// Type 0 fills only the first group of holder fields and type 1 only the type fields,
			// so each branch below may touch only its own set.
			switch (groupType) {
			case 0:
				convertView = inflater.inflate(R.layout.junk_item_child, null);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.junk_name);
				holder.labelText = (TextView) convertView
						.findViewById(R.id.junk_label);
				holder.sizeText = (TextView) convertView
						.findViewById(R.id.file_size);
				holder.checkBox = (ImageView) convertView
						.findViewById(R.id.junk_child_check);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.junk_icon);
				holder.smallIconView = (ImageView) convertView
						.findViewById(R.id.junk_icon_small);
				holder.subscriptLayout = (FrameLayout) convertView
						.findViewById(R.id.junk_child_subscript);
				holder.rootLayout = (LinearLayout) convertView
						.findViewById(R.id.junk_layout);
				break;
			case 1:
				convertView = LayoutInflater.from(activity.getApplicationContext())
						.inflate(R.layout.junk_item_three_level, null);
				holder.threeLevelLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_three);
				holder.typeNameText = (TextView) convertView
						.findViewById(R.id.cache_type_name);
				holder.typeSizeText = (TextView) convertView
						.findViewById(R.id.cache_type_size);
				holder.typeIconView = (ImageView) convertView
						.findViewById(R.id.cache_type_icon);
				holder.typeCheckBox = (ImageView) convertView
						.findViewById(R.id.cache_type_check);
				break;
			default:
				break;
			}
			if (convertView != null) {
				convertView.setTag(holder);
			}
		} else {
			// Because of getChildTypeCount, convertView comes from a row of the same type, so its
			// tag holds the matching fields.
			holder = (ChildViewHolder) convertView.getTag();
		}

		if (child instanceof JunkFolder || child instanceof JunkPath ||
								child instanceof JunkApp || child instanceof CleanItem) {
			holder.nameText.setText(child.name);
			// These two lines are shared by all four child kinds; the rest of the row is set per
			// kind further down.
			holder.sizeText.setText(PushUtils.formatByteSize(child.size));
			// 0 = not selected, 1 = selected, 2 = partly selected
			if (child.select == 1) {
				holder.checkBox.setActivated(false);
				holder.checkBox.setSelected(true);
			} else if (child.select == 0) {
				holder.checkBox.setActivated(false);
				holder.checkBox.setSelected(false);
			} else if (child.select == 2) {
				// Partial only sets the activated state and leaves selected as the recycled view
				// had it.
				holder.checkBox.setActivated(true);
			}
			// A new listener is set each time, since a recycled row would otherwise keep the last
			// child's listener.
			holder.checkBox.setOnClickListener(new ChildSelectListener(this, child, groupPosition));

			if (child instanceof JunkFolder) {
				JunkFolder folder = (JunkFolder) child;
				holder.smallIconView.setVisibility(View.VISIBLE);
				// The subscript shows only while the folder is collapsed.
				if (!folder.expanded) {
					holder.subscriptLayout.setVisibility(View.VISIBLE);
				} else {
					holder.subscriptLayout.setVisibility(View.GONE);
				}

				if ("com.android.system.cache".equals(folder.folderName)) {
					holder.labelText.setText(R.string.junk_suggest_title);
					// The system cache entry takes the suggest label and no long-press action. The
					// listener is cleared here because the recycled row may still hold one from
					// another folder.
					holder.rootLayout.setOnLongClickListener(null);
				} else {
					holder.sizeText.setText(PushUtils.formatByteSize(child.size));
					holder.labelText.setText(folder.path);
					holder.rootLayout.setOnLongClickListener(new FolderLongClickListener(this, folder, groupPosition));
				}
				if ("com.android.system.cache".equals(folder.folderName)) {
					holder.iconView.setImageResource(R.drawable.system_cache_icon);
				} else if ("adsdk".equals(folder.folderName)) {
					holder.iconView.setImageResource(R.drawable.big_file_folder);
				} else  {
					if (folder.icon == null) {
						holder.iconView.setImageResource(R.drawable.file_features_icon);
					} else {
						holder.iconView.setImageDrawable(folder.icon);
					}
				}
				// Taps on the whole row go to ExpandToggleListener with both positions and the
				// folder, in place of the list's own child click, since isChildSelectable is
				// false.
				holder.rootLayout.setOnClickListener(new ExpandToggleListener(this, groupPosition, childPosition, folder));
			} else if (child instanceof JunkPath) {
				final JunkPath suggestNode = (JunkPath) child;
				holder.iconView.setImageResource(R.drawable.file_features_icon);
				holder.labelText.setText(R.string.junk_suggest_title);
				holder.smallIconView.setVisibility(View.GONE);
				holder.subscriptLayout.setVisibility(View.GONE);
				holder.rootLayout.setOnClickListener(new GroupItemClickListener(this, suggestNode, groupPosition));
				holder.rootLayout.setOnLongClickListener(new RemainFileLongClickListener(this, suggestNode, groupPosition));
			} else if (child instanceof JunkApp) {
				holder.smallIconView.setVisibility(View.GONE);
				holder.subscriptLayout.setVisibility(View.GONE);
				final JunkApp apk = (JunkApp) child;
				if (apk.appIcon == null) {
					holder.iconView.setImageResource(R.mipmap.lion_icon);
				} else {
					holder.iconView.setImageDrawable(apk.appIcon);
				}

				String appname = apk.appName;
				int state = apk.installState;
				// lastModified is a timestamp in milliseconds, shown as the date in the
				// detail dialog. DAY_IN_MILLIS is 24 hours, so an apk stamped 23 hours ago gets the
				// new-download label.
				long apkTime = apk.lastModified;
				long systemTime = System.currentTimeMillis();

				// apks from the last 24 hours are shown as new downloads
				if (systemTime - apkTime < DateUtils.DAY_IN_MILLIS) {
					holder.labelText.setText(Html.fromHtml(activity.getApplicationContext().getResources().getString(R.string.apk_new_download1,appname)));
				} else {
					// installState: 0, 2 and 3 show installed, 1 shows
					// not installed, and 4 shows the broken text without the name.
					switch (state) {
						case 0:
							holder.labelText.setText(activity.getResources().getString(R.string.apk_installed) +appname);
							break;
						case 1:
							holder.labelText.setText(activity.getResources().getString(R.string.apk_not_installed) + appname);
							break;
						case 2:
							holder.labelText.setText(activity.getResources().getString(R.string.apk_installed) +appname);
							break;
						case 3:
							holder.labelText.setText(activity.getResources().getString(R.string.apk_installed) +appname);
							break;
						case 4:
							holder.labelText.setText(activity.getResources().getString(R.string.apk_break));
							break;
					}
				}

				holder.rootLayout.setOnClickListener(new ApkClickListener(this, apk, groupPosition));
				holder.rootLayout.setOnLongClickListener(new ApkLongClickListener(this, apk, groupPosition));
			} else if (child instanceof CleanItem) {
				CleanItem cleanItem = (CleanItem) child;
				holder.subscriptLayout.setVisibility(View.GONE);
				// appType 0 and 1 pick both the label and whether the small icon shows.
				int type = cleanItem.config.appType;
				if (type == 0) {
					holder.labelText.setText(R.string.system_app_enable_clean);
					holder.smallIconView.setVisibility(View.GONE);
				} else if (type == 1) {
					holder.labelText.setText(R.string.use_app_suggest_clean);
					holder.smallIconView.setVisibility(View.VISIBLE);
				}
				holder.rootLayout.setOnClickListener(new RamItemClickListener(this, cleanItem, groupPosition));
				if (cleanItem.icon == null) {
					holder.iconView.setImageResource(R.mipmap.lion_icon);
				} else {
					holder.iconView.setImageDrawable(cleanItem.icon);
				}
				// The long-click listener gets only the item, not the group position.
				holder.rootLayout.setOnLongClickListener(new CheckStateLongClickListener(this, cleanItem));
			}
		} else if (child instanceof JunkFile) {
			JunkFile file = ((JunkFile) child);
			holder.typeNameText.setText(file.name);
			holder.typeSizeText.setText(PushUtils.formatByteSize(file.size));
			// fileType 0 rows show an icon but no check box, and all their click handlers are
			// cleared. Recycled rows may still carry listeners from a selectable file.
			if (file.fileType == 0) {
				holder.typeCheckBox.setVisibility(View.INVISIBLE);
				holder.threeLevelLayout.setOnClickListener(null);
				holder.threeLevelLayout.setOnLongClickListener(null);
				if (file.icon == null) {
					holder.typeIconView.setImageResource(R.mipmap.lion_icon);
				} else {
					holder.typeIconView.setImageDrawable(file.icon);
				}
			} else {
				holder.typeCheckBox.setVisibility(View.VISIBLE);
				holder.typeIconView.setImageResource(R.drawable.junk_app_logo_cache);
				// Files use only the selected state, 1 shown as checked; values 0 and 2 both show
				// as unchecked.
				holder.typeCheckBox.setSelected(file.select == 1);
				holder.threeLevelLayout.setOnClickListener(new CleanDialogClickListener(this,(JunkFile) child, groupPosition));
				holder.threeLevelLayout.setOnLongClickListener(new TrustDialogLongClickListener(this,(JunkFile) child, groupPosition));
				holder.typeCheckBox.setOnClickListener(new FileSelectListener(this,groupPosition, (JunkFile) child));
			}
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A -1 position can be passed in for a row that is not inside a group.
		if (groupPosition == -1) {
			return 0;
		}
		try {
			// Any exception, such as a groupPosition past the end, is logged, and the group then
			// counts as empty.
			return (groups == null || groups.size() == 0
					|| groups.get(groupPosition).children == null
					|| groups.get(groupPosition).children.size() == 0) ? 0 : groups.get(groupPosition).children.size();
		} catch (Exception e) {
			Log.i("JunkListAdapter", e.toString());
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (groups == null) {
			return null;
		}
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		if (groups == null) {
			return 0;
		}
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// The body is wrapped in try/catch, so a bad position or a recycled view without a holder
		// tag is only printed. Whatever convertView is at that point is still returned, which can
		// be null.
		GroupViewHolder holder = null;
		try {
			final JunkGroup group = groups.get(groupPosition);
			if (convertView == null) {
				holder = new GroupViewHolder();
				convertView = inflater.inflate(R.layout.junk_item_group, null);
				holder.headerNameText = (TextView) convertView.findViewById(R.id.header_name);
				holder.headerCountText = (TextView) convertView.findViewById(R.id.header_count);
				holder.headerIconView = (ImageView) convertView.findViewById(R.id.header_icon);
				holder.headerCheckBox = (ImageView) convertView.findViewById(R.id.header_check);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}

			// A new listener is set on each bind, since recycled headers belong to other groups.
			holder.headerCheckBox.setOnClickListener(new CheckToggleListener(this, group));
			holder.headerNameText.setText(group.groupName);
			holder.headerCountText.setText(PushUtils.formatByteSize(group.size));

			// The arrow points up while the group is open.
			if (isExpanded) {
				holder.headerIconView.setImageResource(R.drawable.junk_group_arrow_up);
			} else {
				holder.headerIconView.setImageResource(R.drawable.junk_group_arrow_down);
			}

			// The header box follows the derived state of the children, not a stored flag on the
			// group.
			int state = computeGroupState(group);
			if (state == 1) {
				holder.headerCheckBox.setActivated(false);
				holder.headerCheckBox.setSelected(true);
			} else if (state == 0) {
				holder.headerCheckBox.setActivated(false);
				holder.headerCheckBox.setSelected(false);
			} else if (state == 2) {
				holder.headerCheckBox.setActivated(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (convertView != null) {
			// The first header sits flush at the top; later headers get 5 dp of top spacing,
			// converted to pixels.
			if (groupPosition == 0) {
				convertView.setPadding(0, 0, 0, 0);
			} else {
				// group header padding
				convertView.setPadding(0, PushUtils.dipToPx(PushUtils.appContext, 5.0F), 0, 0);
			}
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false leaves all child taps to the listeners set on inner views.
		return false;
	}

	/**
	 * Same reduction as computeGroupState below, applied to the files of one folder. A null or
	 * empty list gives 0.
	 */
	public final int computeCacheGroupState(JunkFolder folder) {
		List<JunkFile> items = folder.children;
		if (items == null || items.size() == 0) {
			return 0;
		}

		int state = 0;
		JunkFile item = items.get(0);
		// If the first file is selected, the result is 1 only when every file is 1. Example:
		// [1,1,0] gives 1, 1, then 2 with an early exit.
		if (1 == item.select) {
			for (JunkFile i : items) {
				if (1 != i.select) {
					state = 2;
					break;
				}
				state = 1;
			}
		} else if (item.select == 0) {
			for (JunkFile i : items) {
				if (i.select != 0) {
					state = 2;
					break;
				}
			}
		} else if (2 == item.select) {
			state = 2;
		}
		return state;
	}

	// 0 = nothing selected, 1 = all selected, 2 = partly selected
	public final int computeGroupState(JunkGroup group) {
		// Worked cases: [1,1] gives 1, [1,2] gives 2, [0,0] gives 0, [0,1] gives 2, a first child
		// at 2 gives 2 at once, and an empty list gives 0.
		List<JunkChild> items = group.children;
		if (items == null || items.size() == 0) {
			return 0;
		}

		int state = 0;
		JunkChild child = items.get(0);
		if (1 == child.select) {
			for (JunkChild item : items) {
				if (1 != item.select) {
					state = 2;
					break;
				}
				// Set inside the loop, so state only reaches 1 after checking at least the first
				// child, which the branch has already shown to be 1.
				state = 1;
			}
		} else if (child.select == 0) {
			for (JunkChild item : items) {
				if (item.select != 0) {
					state = 2;
					break;
				}
			}
		} else if (2 == child.select) {
			state = 2;
		}
		return state;
	}

	/**
	 * Pushes one select value down to every child of the group and, for folders, to every file
	 * inside. It is used for the header check box.
	 */
	public final void setGroupChecked(int select, JunkGroup group) {
		List<JunkChild> children = group.children;
		if (children != null && children.size() > 0) {
			for (JunkChild item : children) {
				if (item instanceof JunkFolder) {
					List<JunkFile> files = ((JunkFolder) item).children;
					// A folder with no files still gets its own select value set at the end of the
					// loop.
					if (files == null || files.size() <= 0) {
						continue;
					}
					for (JunkFile file : files) {
						// isSelect is flipped only when select actually changes, so calling twice
						// with the same value does not flip it back.
						if (file.select != select) {
							file.isSelect = !file.isSelect;
						}
						file.select = select;
					}
					if (item.select != select) {
						item.isSelect = !item.isSelect;
					}
				} else {
					if (item.select != select) {
						item.isSelect = !item.isSelect;
					}
				}
				// Set after the isSelect comparisons above, which need the old value.
				item.select = select;
			}
		}
	}

	/**
	 * With the flag set, empty groups are dropped first, and then empty folders inside the
	 * remaining groups; without it the data is only redrawn.
	 */
	public void refreshData(boolean isNeedRemoveEmptyFolder) {
		if(isNeedRemoveEmptyFolder) {
			// The iterator's remove is used because removing from the list inside a for-each over
			// it would throw.
			Iterator<JunkGroup> it = groups.iterator();
			while (it.hasNext()) {
				JunkGroup group = it.next();
				if (group.children == null || group.children.size() == 0) {
					it.remove();
					continue;
				}
				List<JunkChild> children = group.children;
				for (JunkChild child : children) {
					if (child instanceof JunkFolder) {
						List<JunkFile> files = ((JunkFolder) child).children;
						if (files == null || files.size() == 0) {
							// The break ends the scan of this group right after the removal, as
							// the for-each cannot continue over a changed list. Each pass
							// therefore drops at most one empty folder per group.
							children.remove(child);
							break;
						}
					}
				}
			}
		}
		notifyDataSetChanged();
		// the selected total may have changed: have the host update its button
		sendRefreshMessage();
	}

	/**
	 * Holds the header views so a recycled header skips findViewById; the fields are filled in
	 * getGroupView.
	 */
	@SuppressLint("NewApi")
	static final class GroupViewHolder {
		public TextView headerNameText;
		public TextView headerCountText;
		public ImageView headerCheckBox;
		public ImageView headerIconView;

		public GroupViewHolder() {}
	}

	/**
	 * One holder class for both row layouts. A type 0 row fills the first eight fields and a type
	 * 1 row the last five; the others stay null.
	 */
	@SuppressLint("NewApi")
	static final class ChildViewHolder {
		public TextView nameText;
		public TextView labelText;
		public TextView sizeText;
		public ImageView checkBox;
		public ImageView iconView;
		public ImageView smallIconView;
		public FrameLayout subscriptLayout;
		public LinearLayout rootLayout;
		public TextView typeNameText;
		public TextView typeSizeText;
		public ImageView typeCheckBox;
		public ImageView typeIconView;
		public LinearLayout threeLevelLayout;

		public ChildViewHolder() {}
	}

	/**
	 * Drops every JunkApp in the group whose apkPath begins with the parent directory of the given
	 * file, and subtracts its size from the group total. Nothing happens for an empty path or a
	 * file that does not exist.
	 */
	public final void removeFilesUnderDir(String path, int groupPosition) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File aboutRemoveFile = new File(path);
		if (!aboutRemoveFile.exists())
			return;
		// Example: with path /sdcard/Download/a.apk the prefix is /sdcard/Download, so an apk at
		// /sdcard/Download/b.apk is removed too.
		String removeFileDir = aboutRemoveFile.getParent();
		JunkGroup group = groups.get(groupPosition);
		List<JunkChild> children = group.children;
		// Matches are gathered first and removed after the loop, so the list is not changed while
		// it is being iterated.
		List<JunkChild> removes = new ArrayList<JunkChild>();
		for (JunkChild child : children) {
			if (!(child instanceof JunkApp)) {
				continue;
			}
			JunkApp app = (JunkApp) child;
			// apkPath holds the file path, and the detail dialog shows it
			// as the path. Each app whose path starts with the parent directory of the given file
			// is removed.
			if (app.apkPath.startsWith(removeFileDir)) {
				removes.add(app);
				group.size -= app.size;
			}
		}
		// The list view is not told here; the rows change only after notifyDataSetChanged, for
		// instance through refreshData.
		children.removeAll(removes);
	}

	/**
	 * Opens the shared dialog_clean layout in its detail form: the rl section is hidden and the ll
	 * section shown. Size, name, date and path of the apk are filled in.
	 */
	public static void showApkDetailDialog(final JunkListAdapter adp, final JunkApp apk, final int pos) {
		final Dialog dialog = DialogFactory.createDialog(adp.activity, R.layout.dialog_clean);
		dialog.findViewById(R.id.rl).setVisibility(View.GONE);
		dialog.findViewById(R.id.ll).setVisibility(View.VISIBLE);
		TextView headerTV = (TextView) dialog.findViewById(R.id.dialog_title);
		TextView file_size = (TextView) dialog.findViewById(R.id.tv_file_size);
		TextView file_version = (TextView) dialog.findViewById(R.id.tv_version);
		TextView file_date = (TextView) dialog.findViewById(R.id.tv_date);
		TextView file_path = (TextView) dialog.findViewById(R.id.tv_path);
		TextView tv_detail = (TextView) dialog.findViewById(R.id.tv_go_details);
		final String pack = apk.apkPath;
		// The details link gets the dialog, the apk path and the group position, so the listener
		// can act on this group and close the dialog.
		tv_detail.setOnClickListener(new ApkFileAddListener(adp, dialog, pack, pos));
		Button okBtn = (Button) dialog.findViewById(R.id.dialog_btn1);
		Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_btn0);
		// The left button is relabelled and wired to FileDeleteListener with the apk and its path;
		// the right button goes to DialogDismissListener.
		cancelBtn.setText(R.string.clear);
		headerTV.setText(R.string.apk_file);
		file_size.setText(PushUtils.formatByteSize(apk.size));
		String appname = apk.appName;
		// Concatenating with "" prints a null name as the text null instead of failing.
		file_version.setText(""+appname);
		file_date.setText(PushUtils.formatDate(Long.valueOf(apk.lastModified)));
		file_path.setText(pack);
		cancelBtn.setOnClickListener(new FileDeleteListener(adp, dialog, pos, apk, pack));
		okBtn.setOnClickListener(new DialogDismissListener(adp, dialog));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Uses the same layout in its other form, rl shown and ll hidden, for a JunkPath entry. The
	 * entry's paths list is read below, so it must not be null.
	 */
	public static void showSuggestDialog(final JunkListAdapter adapter, final JunkPath node, final int position) {
		final Dialog dialog = DialogFactory.createDialog(adapter.activity, R.layout.dialog_clean);
		dialog.findViewById(R.id.rl).setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.ll).setVisibility(View.GONE);
		TextView headerTV = (TextView) dialog.findViewById(R.id.dialog_title);
		TextView message = (TextView) dialog.findViewById(R.id.dialog_message);
		TextView size = (TextView) dialog.findViewById(R.id.dialog_size);
		TextView trustCheck = (TextView) dialog.findViewById(R.id.dialogcheckbox);
		trustCheck.setOnClickListener(new NoOpClickListener(adapter));
		Button okBtn = (Button) dialog.findViewById(R.id.dialog_btn1);
		Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_btn0);

		headerTV.setText(R.string.header_residual);
		String msg = node.name;
		// An empty or null name falls back to the default suggest text.
		if (TextUtils.isEmpty(msg)) {
			msg = adapter.activity.getString(R.string.clean_suggest_default);
		}
		message.setText(msg);
		size.setText(adapter.activity.getString(R.string.size_format, PushUtils.formatByteSize(node.size)));
		// The file count is passed as a string into an HTML-formatted resource.
		trustCheck.setText(Html.fromHtml(adapter.activity.getString(R.string.contain_number_file, "" + node.paths.size())));
		// As in the apk dialog, btn0 carries the delete action and btn1 the dismiss action.
		cancelBtn.setOnClickListener(new DialogDeleteListener(adapter, dialog, position, node));
		okBtn.setOnClickListener(new DialogCancelListener(adapter, dialog));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Posts a message with what set to 257, which the host's Handler has to match to react.
	 * Message.obtain takes one from the shared pool instead of allocating.
	 */
	public final void sendRefreshMessage() {
		Message msg = Message.obtain();
		msg.what = 257;
		handler.sendMessage(msg);
	}

	/**
	 * Returns the first folder in the group with exactly this folderName, or null. A folder with a
	 * null folderName would throw, since equals is called on it.
	 */
	public static JunkFolder findCacheGroupItem(JunkListAdapter adapter, int groupPosition, String folderName) {
		for (JunkChild child : adapter.groups.get(groupPosition).children) {
			if (!(child instanceof JunkFolder)) {
				continue;
			}
			JunkFolder folder = (JunkFolder) child;
			if (folder.folderName.equals(folderName)) {
				return folder;
			}
		}
		return null;
	}

	// Static helpers used by the item listeners of this adapter.
	public static int getCacheGroupState(JunkListAdapter adapter, JunkFolder folder) {
		return adapter.computeCacheGroupState(folder);
	}

	public static List<JunkGroup> getGroups(JunkListAdapter adapter) {
		return adapter.groups;
	}

	public static void applyGroupChecked(JunkListAdapter adapter, int select, JunkGroup group) {
		adapter.setGroupChecked(select, group);
	}

	public static void removeFilesUnderDirFor(JunkListAdapter adapter, String path, int groupPosition) {
		adapter.removeFilesUnderDir(path, groupPosition);
	}

	public static void notifyRefresh(JunkListAdapter adapter) {
		adapter.sendRefreshMessage();
	}

	public static CleanTrustDBManager getDbManager(JunkListAdapter adapter) {
		return adapter.dbManager;
	}

	public static Activity getActivity(JunkListAdapter adapter) {
		return adapter.activity;
	}

}
