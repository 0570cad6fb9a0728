package res;

import kr.seltelix.cm.R;

/**
 * Arrays of the booking calendar screen: the seven week-day views and their labels, Sunday first.
 */
public abstract class ArrayResources {

    public static int weekDayIds = R.array.week_day_ids;

    public static int weekDayNames = R.array.week_day_names;
}
