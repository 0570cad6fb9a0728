/*
 * Shows a list of EnglishListData titles in an AdapterView, with one inflated row per item holding
 * a single title text. getView reuses the row's ViewHolder, stored as the view tag, so the title
 * lookup runs only once per inflated row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import kr.seltelix.cm.data.EnglishListData;

import app.res.LayoutIds;
import app.res.ViewIds;

public class EnglishListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater;

    public static class ViewHolder {
        public AppCompatTextView title;
    }

    public EnglishListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // items must be non-null, because it is read with no null check; an empty list yields 0
        // rows.
        return this.items.size();
    }

    public Object getItem(int pos) {
        return this.items.get(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    public View getView(int pos, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            v = this.inflater.inflate(LayoutIds.itemEnglishList, parent, false);
            holder = new ViewHolder();
            holder.title = v.findViewById(ViewIds.englishTitleText);
            v.setTag(holder);
        } else {
            // A recycled view always carries the holder set when it was inflated, so this cast
            // holds.
            holder = (ViewHolder) v.getTag();
        }
        holder.title.setText(((EnglishListData) this.items.get(pos)).getTitle());
        return v;
    }
}
