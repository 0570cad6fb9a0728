/*
 * Lists ImportFileListData entries in an AdapterView; each row shows a type icon, a name and a
 * badge image. checkMode, fixed at construction, picks between two row layouts when a row is
 * inflated. Since it never changes, recycled rows always come from the same layout. The ViewHolder
 * kept in the view tag saves the three lookups on reuse. getView then sets the icon, badge and
 * name from the entry at pos.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kr.seltelix.cm.data.ImportFileListData;

import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;

public class ImportFileAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read only in getView when inflating; the same view ids are looked up in either layout.
     */
    private boolean checkMode;
    private List items;
    private LayoutInflater inflater;

    public static class ViewHolder {
        public ImageView typeIcon;
        public TextView filename;
        public ImageView imageViewBadge;
    }

    public ImportFileAdapter(Context context, List items, boolean checkMode) {
        this.context = context;
        this.items = items;
        this.checkMode = checkMode;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Casts without a check, so every element must be an ImportFileListData.
     */
    public ImportFileListData getItem(int pos) {
        return (ImportFileListData) this.items.get(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = this.checkMode ?
                    this.inflater.inflate(LayoutIds.itemImportFileCheck, parent, false) :
                    this.inflater.inflate(LayoutIds.itemImportFile, parent, false);
            holder = new ViewHolder();
            // The badge is the view with id arrowImage in both row layouts. Its image is set only
            // by the check values below; the type branch changes only its visibility.
            holder.imageViewBadge = view.findViewById(ViewIds.arrowImage);
            holder.filename = view.findViewById(ViewIds.importFileNameText);
            holder.typeIcon = view.findViewById(ViewIds.importTypeImage);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Type 0 shows the file icon with the badge visible, and type 1 shows the folder icon with
        // the badge GONE. A check value of 100 or 200 then shows the badge as checked or
        // unchecked, overriding the type. Any other value leaves the recycled row's icon and badge
        // unchanged.
        if (((ImportFileListData) this.items.get(pos)).getType() == 0) {
            holder.imageViewBadge.setVisibility(View.VISIBLE);
            holder.typeIcon.setImageResource(DrawableRes.iconImportFile);
        } else if (((ImportFileListData) this.items.get(pos)).getType() == 1) {
            holder.typeIcon.setImageResource(DrawableRes.iconImportFolder);
            holder.imageViewBadge.setVisibility(View.GONE);
        }
        if (((ImportFileListData) this.items.get(pos)).getCheck() == 100) {
            holder.imageViewBadge.setVisibility(View.VISIBLE);
            holder.imageViewBadge.setImageResource(DrawableRes.badgeChecked);
        } else if (((ImportFileListData) this.items.get(pos)).getCheck() == 200) {
            holder.imageViewBadge.setVisibility(View.VISIBLE);
            holder.imageViewBadge.setImageResource(DrawableRes.badgeUnchecked);
        }
        // The name is written on every call, unlike the icon and badge, so a recycled row never
        // shows a previous file's name.
        holder.filename.setText(((ImportFileListData) this.items.get(pos)).getName());
        return view;
    }
}
