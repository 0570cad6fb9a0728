/*
 * Shows a spinner of classes. Picking a class loads its web page into a WebView, and booking and
 * LDF buttons report user actions to a BookingListener. The host must call setListener before the
 * view is created, because onViewCreated calls onLoaded. It must call setClassList after
 * onCreateView and onAttach. selectedIndex, set on spinner selection, is what reserveSelectedClass
 * reads when the booking layout is tapped or the page calls goCalendar. Page callbacks are posted
 * to handler before touching views or the listener.
 */
package ui.talk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.adapter.ClassListAdapter;
import app.player.core.AppLog;
import app.player.core.ViewAnimations;

import java.util.ArrayList;
import java.util.Collections;

import kr.seltelix.cm.data.ClassListData;

import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;

public class ClassBookingFragment extends Fragment {

    /**
     * Must be set before onViewCreated runs, since every callback path here calls it directly.
     */
    private BookingListener listener;


    public ClassBookingFragment() {
        // Required empty public constructor
    }

    /**
     * Set in onAttach and cleared in onDetach. setClassList needs it to build the adapter and
     * fetch the spinner background.
     */
    private Activity activity;

    //UI
    private LinearLayout contentLayout;
    private AppCompatTextView emptyText;
    private AppCompatSpinner classSpinner;
    private LinearLayout bookLayout;
    private AppCompatTextView ldfButton;
    private WebView webView;

    //Adapter
    private ClassListAdapter classAdapter;

    /**
     * Created with the fragment, so its posts run on that thread's looper. JsBridge uses it to
     * leave the WebView's JavaScript thread.
     */
    private final Handler handler = new Handler();

    //Data
    private ArrayList classList;
    /**
     * Spinner positions only, starting at 0. The LDF button sends -99 straight to the listener
     * without going through this field.
     */
    private int selectedIndex = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(LayoutIds.fragmentClassBooking, container, false);

        bindViews(view);
        return view;
    }

    /**
     * Called on a booking-layout tap and from the page's goCalendar. An index of -99 goes to
     * onIndexSelected. Any other index inside classList hands that class to onReserve, and a null
     * list or an index past the end does nothing.
     */
    private void reserveSelectedClass()
    {
        AppLog.log("======gotoRservation : " + selectedIndex);

        if(selectedIndex == -99)
        {
            listener.onIndexSelected(selectedIndex);
        }
        else
        {
            // The size check keeps selectedIndex inside the list. onReserve gets the selected
            // class; moveSelectedToFront moves it to 0 and selectedIndex with it.
            if(classList != null && classList.size() > selectedIndex) {

                for (Object one : classList) {
                    AppLog.log("===gotoRservation : " + ((ClassListData) one).getClass_name());
                }

                AppLog.log("======gotoRservation : " + ((ClassListData) classList.get(selectedIndex)).getClass_id());

                listener.onReserve((ClassListData) classList.get(selectedIndex));

            }
        }
    }


    /**
     * 바인딩
     */
    private void bindViews(View view) {
        contentLayout = view.findViewById(ViewIds.classContentLayout);
        emptyText = view.findViewById(ViewIds.classEmptyText);
        classSpinner = view.findViewById(ViewIds.classSpinner);
        bookLayout = view.findViewById(ViewIds.bookLayout);
        ldfButton = view.findViewById(ViewIds.reserveButton);

        this.ldfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewAnimations.bounce(v,0);
                listener.onIndexSelected(-99);

            }
        });

        // Tapping the booking layout reserves whatever class the spinner last selected.
        this.bookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewAnimations.bounce(v,0);
                reserveSelectedClass();

            }
        });

        setupWebView(view);


    }


    /**
     * Exposed to page scripts as NativeObj. WebView calls these methods on a background thread, so
     * each one posts its work to handler.
     */
    private class JsBridge{

        private WebView mAppView;


        public JsBridge(WebView appView) {
            mAppView = appView;

        }

        /**
         * data is only logged; the reservation uses the spinner selection, not the page's value.
         */
        @JavascriptInterface
        public void goCalendar(final String data) {

            AppLog.log("=====goCalendargoCalendar : " + data);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppLog.log("=====goCalendar : " + data);
                    reserveSelectedClass();
                }
            });
        }

        @JavascriptInterface
        public void goCancelBooking(final String data) {

            AppLog.log("=====goCancelBookinggoCancelBooking : " + data);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppLog.log("=====goCancelBooking : " + data);

                    String bookingDate = "";

                    // data is "<bookingId>_<date parts...>"
                    String[] results = data.split("_");
                    Bundle bundle = new Bundle();
                    bundle.putString("bookingId",results[0] );

                    // Parts after the id are joined with single spaces. For "7_a_b_c", bookingId
                    // is "7" and date is "a b c"; for "7" alone, date stays "".
                    if(results.length > 1)
                    {
                        for(int i=1;i<results.length;i++)
                        {
                            if(i > 1)
                            {
                                bookingDate += " ";
                            }

                            bookingDate += results[i];
                        }

                    }
                    AppLog.log("=====goCancelBookingDate : " + bookingDate);

                    bundle.putString("date", bookingDate);

                    // The listener reads the bundle keys "bookingId" and "date".
                    listener.onCancelBookingData(bundle);
                }
            });
        }
    }

    /**
     * JavaScript is enabled because the NativeObj bridge needs it. Wide viewport with overview
     * mode zooms pages out to their content width, and zoom support is turned off.
     */
    private void setupWebView(View view){

        webView = view.findViewById(ViewIds.bookingWebView);

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);

        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);

        settings.setJavaScriptEnabled(true);

        settings.setLoadWithOverviewMode(true);



        webView.addJavascriptInterface(new JsBridge(webView), "NativeObj");

        webView.setWebChromeClient(new WebChromeClient());

    }

    private void setEmptyState(boolean isEmpty)
    {

        emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // contentLayout, bound from classContentLayout, is shown only when the list has entries;
        // emptyText does the opposite.
        contentLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        ldfButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

    }

    /**
     * Swaps rather than shifts, so the class previously at 0 takes the selected slot. With [A, B,
     * C] and selectedIndex 2, the list becomes [C, B, A] and selectedIndex becomes 0.
     */
    private void moveSelectedToFront()
    {
        if(classList != null && classList.size() > selectedIndex) {
            Collections.swap(classList, 0, selectedIndex);
            selectedIndex = 0;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells the host the view now exists, so it can call setClassList.
        listener.onLoaded();
    }

    /**
     * Does nothing before the WebView exists. On success it moves the booked class to the front
     * and selects position 0. It shows the booking layout only when that class's booking flag is
     * "y", ignoring case. When the WebView exists, it always reloads the current page.
     */
    public void refreshClasses(boolean isBookingSuccess)
    {
        if(webView != null) {
            if (isBookingSuccess) {
                moveSelectedToFront();

                AppLog.log("====select adater : " + classSpinner.getSelectedItemId());
                classSpinner.setSelection(0);

                if(classList != null && classList.size() > 0) {
                    boolean isVisible = ((ClassListData) classList.get(0)).getBooking_flag().equalsIgnoreCase("y");

                    AppLog.log("=====isVisible : " + isVisible);

                    bookLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
            }

            webView.reload();
        }


    }

    public void setListener(BookingListener listener)
    {
        this.listener = listener;
    }

    /**
     * Needs the views from onCreateView and the activity from onAttach; a null or empty list only shows the empty
     * state.
     */
    public void setClassList(final ArrayList list)
    {
        // The field and the spinner listener below share this same list, so the swap in
        // moveSelectedToFront is seen by later position lookups in onItemSelected.
        classList = list;

        if(list != null && list.size() > 0)
        {
            setEmptyState(false);

            classAdapter = new ClassListAdapter(activity, list);

            classSpinner.setAdapter(classAdapter);

            // Reads the attached activity's resources, so activity must be non-null here.
            classSpinner.setBackgroundDrawable(activity.getResources().getDrawable(DrawableRes.spinnerBackground));

            classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    AppLog.log("=====select : " + position + ", classlist.size() : " + list.size());


                    // A position outside the list leaves selectedIndex and the page unchanged.
                    if(list.size() > position)
                    {
                        selectedIndex = position;
                        listener.onClassSelected(((ClassListData) list.get(position)).getClass_id());

                        webView.loadUrl(((ClassListData) list.get(position)).getWeb_url());
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                    AppLog.log("=====onNothingSelected : ");
                }
            });
        }
        else
        {
            AppLog.log("=====select empty");
            setEmptyState(true);
        }


    }

    /**
     * Lets the host set the booking layout and LDF button visibility separately, overriding what
     * refreshClasses or setEmptyState last set.
     */
    public void setButtonVisibility(boolean showBooking, boolean showLdf)
    {
        bookLayout.setVisibility(showBooking ? View.VISIBLE : View.GONE);
        ldfButton.setVisibility(showLdf ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity  = (Activity)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Implemented by the host. onClassSelected gets the class_id on each valid spinner change, and
     * onCancelBookingData gets the bookingId/date bundle built from the page's string.
     */
    public interface BookingListener
    {
        void onReserve(ClassListData data);
        void onLoaded();
        void onIndexSelected(int index);
        void onClassSelected(String class_id);
        void onCancelBookingData(Bundle bundle);
    }
}
