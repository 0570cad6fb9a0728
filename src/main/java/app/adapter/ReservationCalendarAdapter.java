/*
 * Fills a month grid with one cell per ReservationData, seven columns to a row. getView inflates a
 * cell and sizes it from gridHeight only once. It then styles the cell in a fixed order: column
 * color, a border for days in the current month with a separate one for today, the selection
 * background, and up to two reservation rows. Cells with a day number carry their position as a
 * string tag and share itemClickListener, which parses it back and calls the OnDayClickListener.
 * setListener must come before any tap, as the handler calls the listener without a check.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kr.seltelix.cm.data.BookingListData;
import kr.seltelix.cm.data.ReservationData;

import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.ViewAnimations;
import app.res.R;

public class ReservationCalendarAdapter extends ArrayAdapter {

    private Context context;
    private Date currentDate;
    private final ArrayList items;
    private final LayoutInflater inflater;
    /**
     * Year-month pattern. highlightToday formats two dates with it and compares the strings, so
     * only year and month matter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy년MM월", Locale.KOREA);
    private int gridHeight;
    /**
     * Created once with the adapter's time and never moved in this class, so the current month is
     * the month in which the adapter was made. todayCalendar likewise fixes today's day number.
     */
    private Calendar calendar = Calendar.getInstance();
    private OnDayClickListener listener;
    private Calendar todayCalendar;

    public interface OnDayClickListener {
        void onDayClick(int position);
    }

    public ReservationCalendarAdapter(Context context, ArrayList items, int gridHeight, LayoutInflater inflater) {
        // Resource id 0, since getView inflates its own layout instead of relying on
        // ArrayAdapter's.
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.gridHeight = gridHeight;
        this.inflater = inflater;
        todayCalendar = Calendar.getInstance();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ReservationData getItem(int position) {
        return (ReservationData) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_reservation_calendar, parent, false);
            holder = new DayViewHolder();
            holder.clickArea = convertView.findViewById(R.id.book_reservation_calendar_pre_day_linear);
            holder.selectionLayout = convertView.findViewById(R.id.calendar_selection_bg);
            holder.dayText = convertView.findViewById(R.id.book_reservation_calendar_day);
            holder.dayCell = convertView.findViewById(R.id.calendar_daylayout);
            holder.reservationList = convertView.findViewById(R.id.calendar_blist_layout);
            // The day label is a square of gridHeight / 6 / 3.8, e.g. 1080px gives 47px.
            int textSize = (int) (gridHeight / 6 / 3.8f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(textSize, textSize);
            holder.dayText.setLayoutParams(params);
            // Cell height is gridHeight / 6.05, e.g. 1080px gives 178px.
            int cellHeight = (int) (gridHeight / 6.05f);
            holder.selectionLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, cellHeight));
            convertView.setTag(holder);
        } else {
            holder = (DayViewHolder) convertView.getTag();
        }

        ReservationData item = getItem(position);
        // Order matters: highlightToday runs after styleWeekday, so today's white bold text
        // replaces the column color.
        styleWeekday(holder, item, position);
        highlightToday(holder, item);
        styleSelection(holder, item);
        showReservations(holder, item);

        // Only cells with a day get a listener; a recycled blank cell loses its old one. The
        // position travels as a string tag and is parsed back on click.
        if (item.getDay() != null) {
            holder.clickArea.setTag("" + position);
            holder.clickArea.setOnClickListener(itemClickListener);
        } else {
            holder.clickArea.setOnClickListener(null);
        }

        return convertView;
    }

    private void styleWeekday(DayViewHolder holder, ReservationData item, int position) {
        // The column comes from the position, so the grid must start at column 0 with seven
        // columns. Positions 0, 7, 14 get one color, 6, 13, 20 another, and all other positions
        // share a third.
        int colIndex = position % 7;
        if (colIndex == 0) {
            AppUtils.setTextStyleWithText(holder.dayText, 16, item.getDay(), false, "#f95d4c");
        } else if (colIndex == 6) {
            AppUtils.setTextStyleWithText(holder.dayText, 16, item.getDay(), false, "#4faed5");
        } else {
            AppUtils.setTextStyleWithText(holder.dayText, 16, item.getDay(), false, "#bfbfbf");
        }
    }

    private void highlightToday(DayViewHolder holder, ReservationData item) {
        Date itemDate = item.getDate();
        // Cells without a date, or from another month, get no border, whatever the recycled
        // view had.
        holder.dayText.setBackgroundResource(0);
        if (itemDate == null) return;

        // The month string is rebuilt on every bind from the same unchanged calendar.
        currentDate = new Date(calendar.getTimeInMillis());
        String currentMonth = dateFormat.format(currentDate);

        if (dateFormat.format(itemDate).equals(currentMonth)) {
            // Today's day becomes an unpadded string, e.g. the 5th gives "5", so it only matches a
            // getDay value written the same way.
            String today = String.valueOf(Integer.valueOf(todayCalendar.get(Calendar.DAY_OF_MONTH)));
            if (today.equals(item.getDay())) {
                AppLog.log("===sToday===" + today + "===" + "data.getDay()===" + item.getDay());
                AppUtils.setTextStyleWithText(holder.dayText, 16, item.getDay(), true, "#ffffff");
                holder.dayText.setBackgroundResource(R.drawable.day_border_today);
            } else {
                holder.dayText.setBackgroundResource(R.drawable.day_border);
            }
        }
    }

    private void showReservations(DayViewHolder holder, ReservationData item) {
        if (holder.reservationList != null) {
            // Cleared before the early return, so a recycled cell never keeps another day's
            // reservation rows.
            holder.reservationList.removeAllViews();
        }

        if (item.getDay() == null || item.getReservations() == null) return;

        // At most two reservation rows are shown. The "more" line counts the rows hidden.
        int maxItems = 2;
        // E.g. five reservations give two rows plus a "3 more ..." line; two or fewer give no
        // extra line.
        for (int r = 0; r < item.getReservations().size() && r < maxItems; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, 1, 0, 1);
            holder.reservationList.addView(row);

            TextView text = new TextView(context);
            ImageView icon = new ImageView(context);
            icon.setLayoutParams(new LinearLayout.LayoutParams(
                    (int) context.getResources().getDimension(R.dimen.calendar_book_icon_size),
                    (int) context.getResources().getDimension(R.dimen.calendar_book_icon_size)));
            icon.setImageResource(R.drawable.date_book_icon);
            AppUtils.setTextStyle(text, 11, false, "#535353");

            // Each reservation is cast to BookingListData. stime is passed to formatTime, and
            // attend_status picks the icon tint: "y" red, "r" green, "n" gray, ignoring case. Any
            // other value leaves the icon untinted.
            String time = ((BookingListData) item.getReservations().get(r)).getStime();
            String attend = ((BookingListData) item.getReservations().get(r)).getAttend_status();

            if (attend.equalsIgnoreCase("y")) {
                icon.setColorFilter(ContextCompat.getColor(context, R.color.red));
            } else if (attend.equalsIgnoreCase("r")) {
                icon.setColorFilter(ContextCompat.getColor(context, R.color.green));
            } else if (attend.equalsIgnoreCase("n")) {
                icon.setColorFilter(ContextCompat.getColor(context, R.color.gray));
            }

            // The two leading spaces separate the text from the icon.
            text.setText("  " + formatTime(time));
            row.addView(icon);
            row.addView(text);
        }

        if (item.getReservations().size() > maxItems) {
            TextView more = new TextView(context);
            more.setGravity(Gravity.CENTER_HORIZONTAL);
            AppUtils.setTextStyleWithText(more, 11, (item.getReservations().size() - maxItems) + " more ...", false, "#535353");
            holder.reservationList.addView(more);
        }
    }

    private void styleSelection(DayViewHolder holder, ReservationData item) {
        if (item.isSelection()) {
            holder.selectionLayout.setBackgroundResource(R.drawable.selection_bg);
            // The bounce runs on every bind of a selected cell, including rebinds while scrolling.
            ViewAnimations.bounce(holder.selectionLayout, 0);
        } else {
            // Unselected cells get a plain white background, which replaces a recycled cell's
            // selection drawable.
            holder.selectionLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    private String formatTime(String time24) {
        // time24 must start with four digits, hours then minutes, e.g. "1430" gives hour 14 and
        // minute 30. Hours 0 to 11 and above 23 take the first period label, 12 to 23 the second.
        // The hour is printed unchanged, so 14 stays 14.
        int hour = Integer.parseInt(time24.substring(0, 2));
        int min = Integer.parseInt(time24.substring(2, 4));
        String period = (hour < 12 || hour > 23) ? "오전" : "오후";
        return period + " " + hour + "시 " + min + "분";
    }

    private class DayViewHolder {
        TextView dayText;
        RelativeLayout dayCell;
        LinearLayout reservationList;
        View clickArea;
        LinearLayout selectionLayout;
    }

    /**
     * One listener shared by all cells; the tag set in getView is its only link back to the
     * position.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String position = v.getTag().toString();
            AppLog.log("====postion===" + position);
            listener.onDayClick(Integer.parseInt(position));
        }
    };

    public void setListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor for the current listener, which is null until setListener is called.
     */
    static OnDayClickListener getListener(ReservationCalendarAdapter adapter) {
        return adapter.listener;
    }
}
