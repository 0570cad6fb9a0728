/*
 * Adapts a list of ClassListData for a spinner-style widget. getView builds the closed row and
 * getDropDownView builds each drop-down row. Both inflate the same row layout and pass it to
 * bindView with a rotation of 270 or 90. bindView fills in the class name and remaining count.
 * When there is more than one item, it also decides whether the row shows the line, check mark and
 * arrow. A null list behaves as empty.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import kr.seltelix.cm.data.ClassListData;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.DrawableRes;
import app.res.StringIds;

public class ClassListAdapter extends BaseAdapter {
    Context context;
    /**
     * May be null. getCount then reports 0 and bindView writes nothing, but getItem still indexes
     * it directly.
     */
    List items = null;
    LayoutInflater inflater;

    public ClassListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * degree doubles as the arrow rotation, so the closed row turns the arrow 270 degrees and the
     * first drop-down row turns it 90. Example with 5 items: a drop-down call for pos 3 hides the
     * line and check and clears the arrow image.
     */
    private void bindView(View rowView, int pos, int degree) {

        if (items != null) {
            String classname = ((ClassListData) items.get(pos)).getProduct_name();

            AppCompatTextView title = rowView.findViewById(ViewIds.classNameText);
            AppCompatTextView rcount = rowView.findViewById(ViewIds.remainCountText);
            ImageView check = rowView.findViewById(ViewIds.checkImage);
            View line = rowView.findViewById(ViewIds.lineView);

            ImageView arrow = rowView.findViewById(ViewIds.arrowImage);

            // The closed spinner (270) and the first drop-down row show the arrow and check mark
            if (getCount() > 1) {
                // With one item or none, the surrounding block is skipped, so the row keeps
                // whatever visibility and arrow its layout or a previous bind left.
                if (degree == 270 || pos == 0) {
                    line.setVisibility(View.VISIBLE);
                    check.setVisibility(View.VISIBLE);

                    arrow.setRotation(degree);
                    arrow.setImageResource(DrawableRes.arrowSpinner);
                } else {
                    line.setVisibility(View.INVISIBLE);
                    check.setVisibility(View.INVISIBLE);
                    arrow.setImageDrawable(null);
                }
            }

            title.setText(classname);
            // The count is turned into a String before it fills the resource's format argument.
            rcount.setText(context.getResources().getString(StringIds.remainCount, "" + ((ClassListData) items.get(pos)).getRemain_cnt()));

        }

    }

    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public ClassListData getItem(int pos) {
        return (ClassListData) this.items.get(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    public View getView(int pos, View view, ViewGroup parent) {
        View rowView = view;
        if (rowView == null) {
            rowView = this.inflater.inflate(LayoutIds.itemClassList, parent, false);
        }
        bindView(rowView, pos, 270);
        return rowView;
    }

    public View getDropDownView(int pos, View view, ViewGroup parent) {
        View rowView = view;
        if (rowView == null) {
            rowView = this.inflater.inflate(LayoutIds.itemClassList, parent, false);
        }
        bindView(rowView, pos, 90);
        return rowView;
    }

}
