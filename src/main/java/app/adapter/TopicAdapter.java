/*
 * Shows TopicListData titles in an AdapterView, one single-text row per item. Each row's
 * ViewHolder is stored in its view tag and reused, so the title view is looked up only when the
 * row is first inflated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kr.seltelix.cm.data.TopicListData;

import app.res.LayoutIds;
import app.res.ViewIds;

public class TopicAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater;

    public static class ViewHolder {
        public TextView title;
    }

    public TopicAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // Reads items directly, so the list passed in must not be null.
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
            v = this.inflater.inflate(LayoutIds.itemTopicList, parent, false);
            holder = new ViewHolder();
            holder.title = v.findViewById(ViewIds.topicTitleText);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // The title is rewritten on every call, replacing whatever a recycled row showed before.
        holder.title.setText(((TopicListData) this.items.get(pos)).getTitle());
        return v;
    }
}
