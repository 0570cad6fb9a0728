/*
 * Shows an AlertDialog whose title, message, list items, two button labels and cancel flag travel
 * in the fragment arguments, and reports the user's choice to a ResultListener. Builder gathers
 * the values and writes them into a Bundle together with a request code. It then shows a new
 * fragment through the target fragment's or the activity's FragmentManager. onAttach picks the
 * listener, onCreateDialog builds the dialog and leaves out every empty part, and each click or
 * cancel sends the request code and the optional params bundle back. onDetach clears the listener,
 * so the callbacks rely on the fragment still being attached.
 */
package app.player.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.res.ColorIds;

public final class AlertDialogFragment extends DialogFragment {

    /**
     * Set in onAttach and cleared in onDetach; the click and cancel callbacks call it without a
     * null check.
     */
    private ResultListener listener;

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        // text colour of the negative button
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(ColorIds.dialogButton));

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // One listener serves list items and both buttons. which is the item index for a list row
        // and DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE for a button, so the receiver
        // tells them apart by that value.
        DialogInterface.OnClickListener listenerClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the result goes out. The state-loss variant
                // avoids an IllegalStateException when the click lands after the host has saved
                // its state.
                dismissAllowingStateLoss();
                // getBundle returns null when the builder stored no params, so listeners must
                // accept null extras.
                listener.onButtonClicked(getRequestCode(), which, getArguments().getBundle("params"));
            }
        };

        String title = getArguments().getString("title");
        String message = getArguments().getString("message");
        String[] items = getArguments().getStringArray("items");
        String positiveLabel = getArguments().getString("positive_label");
        String negativeLabel = getArguments().getString("negative_label");

        // Builder always writes this key (true unless setCancelable(false) was called); a missing
        // key would read as false.
        setCancelable(getArguments().getBoolean("cancelable"));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        if (!TextUtils.isEmpty(message)) {
            // A closing font tag is taken as markup, so such messages go through
            // AppUtils.toSpanned while anything else is set as plain text.
            if (message.contains("</font>")) {
                builder.setMessage(AppUtils.toSpanned(message));
            } else {
                builder.setMessage(message);
            }
        }

        if (items != null && items.length > 0) {
            builder.setItems(items, listenerClick);
        }

        if (!TextUtils.isEmpty(positiveLabel)) {
            builder.setPositiveButton(positiveLabel, listenerClick);
        }

        if (!TextUtils.isEmpty(negativeLabel)) {
            builder.setNegativeButton(negativeLabel, listenerClick);
        }

        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A non-null getTargetFragment() is used without a type check, so a target that does not implement
        // ResultListener fails at the cast below. Only the fallback from getActivity() is checked and raises
        // IllegalStateException.
        Object target = getTargetFragment();
        if (target == null) {
            target = getActivity();
            if (target == null || !(target instanceof ResultListener)) {
                throw new IllegalStateException();
            }
        }
        listener = (ResultListener) target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on a back press or outside touch, which is possible only when the dialog is
        // cancelable; a button click dismisses instead of cancelling, so it reports through
        // onButtonClicked and not here.
        listener.onCancelled(getRequestCode(), getArguments().getBundle("params"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    private int getRequestCode() {
        // "request_code" is stored only when the builder had no fragment; otherwise the value
        // comes from getTargetRequestCode().
        return getArguments().containsKey("request_code") ? getArguments().getInt("request_code") : getTargetRequestCode();
    }

    public interface ResultListener {
        /**
         * which carries the clicked item index or a DialogInterface button constant; extras is the
         * params bundle or null.
         */
        void onButtonClicked(int requestCode, int which, Bundle extras);
        void onCancelled(int requestCode, Bundle extras);
    }

    /**
     * The only constructor sets the final fragment field to null, so show() always takes the
     * activity branch. The request code goes into the arguments, and the activity's support
     * FragmentManager shows the dialog under the tag field's value.
     */
    public static class Builder {

        final AppCompatActivity context;
        final Fragment fragment;
        String tag = "default";
        /**
         * Reported back as -1 when setRequestCode is never called.
         */
        int requestCode = -1;
        String[] items;
        String title;
        String message;
        String positiveLabel;
        String negativeLabel;
        boolean cancelable = true;
        Bundle params;

        public Builder(AppCompatActivity context) {
            this.context = context;
            this.fragment = null;
        }

        public Builder setCancelable(boolean value) {
            cancelable = value;
            return this;
        }
        public Builder setMessage(String text) {
            message = text;
            return this;
        }
        public Builder setNegativeLabel(String text) {
            negativeLabel = text;
            return this;
        }
        public Builder setPositiveLabel(String text) {
            positiveLabel = text;
            return this;
        }
        public Builder setRequestCode(int code) {
            requestCode = code;
            return this;
        }
        public Builder setTitle(String text) {
            title = text;
            return this;
        }

        /**
         * Unset fields are stored as null; onCreateDialog skips null or empty strings, so those parts simply
         * don't appear.
         */
        public void show() {
            final Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putStringArray("items", items);
            args.putString("positive_label", positiveLabel);
            args.putString("negative_label", negativeLabel);
            args.putBoolean("cancelable", cancelable);

            if (params != null) {
                args.putBundle("params", params);
            }

            // A target fragment carries the request code itself, which getRequestCode reads back
            // through getTargetRequestCode; otherwise the code is stored as an argument.
            AlertDialogFragment frag = new AlertDialogFragment();
            if (fragment != null) {
                frag.setTargetFragment(fragment, requestCode);
            } else {
                args.putInt("request_code", requestCode);
            }
            frag.setArguments(args);
            frag.show((fragment != null) ? fragment.getFragmentManager() : context.getSupportFragmentManager(), tag);
        }

    }
}
