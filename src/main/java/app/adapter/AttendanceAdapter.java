/*
 * Feeds a list view with attendance rows, one per element of the given list, each cast to
 * Attendance_CourceData. getView inflates a row only when there is none to recycle and caches its
 * three text views in an AttendanceViewHolder kept as the view's tag, so recycled rows skip the
 * lookups. Each bind maps the item's point code to a label and a tint, then writes the trimmed
 * time and the teacher.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import kr.seltelix.cm.data.Attendance_CourceData;

import app.res.R;

public class AttendanceAdapter extends BaseAdapter {

    /**
     * Raw list; every element must be an Attendance_CourceData, since getView casts without
     * checking.
     */
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

    public AttendanceAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        // Fetched once so getView can inflate rows without asking the context each time.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttendanceViewHolder viewHolder;
        // A null convertView means there is no row to reuse: inflate one and cache its views in
        // the tag. Otherwise the holder stored here earlier is read back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_attendance, parent, false);
            viewHolder = new AttendanceViewHolder();
            viewHolder.statusView = convertView.findViewById(R.id.attend_td);
            viewHolder.timeView = convertView.findViewById(R.id.attend_time);
            viewHolder.teacherView = convertView.findViewById(R.id.attend_teacher);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AttendanceViewHolder) convertView.getTag();
        }

        // The point code is matched ignoring case: "y", "r" and "n" each pick their own string and
        // color resource. Any other code sets neither text nor tint.
        if (((Attendance_CourceData) items.get(position)).getPoint().equalsIgnoreCase("y")) {
            viewHolder.statusView.setText(context.getResources().getString(R.string.attendpoint1));
            viewHolder.statusView.setSupportBackgroundTintList(context.getResources().getColorStateList(R.color.red));
        } else if (((Attendance_CourceData) items.get(position)).getPoint().equalsIgnoreCase("r")) {
            viewHolder.statusView.setText(context.getResources().getString(R.string.attendpoint2));
            viewHolder.statusView.setSupportBackgroundTintList(context.getResources().getColorStateList(R.color.green));
        } else if (((Attendance_CourceData) items.get(position)).getPoint().equalsIgnoreCase("n")) {
            viewHolder.statusView.setText(context.getResources().getString(R.string.attendpoint3));
            viewHolder.statusView.setSupportBackgroundTintList(context.getResources().getColorStateList(R.color.gray));
        }

        // The time is trimmed of surrounding whitespace; the teacher text is shown as it is.
        viewHolder.timeView.setText(((Attendance_CourceData) items.get(position)).getTime().trim());
        viewHolder.teacherView.setText(((Attendance_CourceData) items.get(position)).getTeacher());

        return convertView;
    }

    public class AttendanceViewHolder {
        public AppCompatTextView statusView;
        public AppCompatTextView timeView;
        public AppCompatTextView teacherView;
    }
}
