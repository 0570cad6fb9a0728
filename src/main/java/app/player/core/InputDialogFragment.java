/*
 * Asks for a free-text reason in a dialog built from a custom layout, and passes the typed text,
 * the clicked button and a request code to an InputListener. Builder writes the message, labels,
 * cancel flag, request code and an optional copied params bundle into the fragment arguments. It
 * then shows the fragment through the activity's FragmentManager. onCreateDialog inflates the
 * layout, sets a fixed title and flags the empty field with an error; a TextWatcher clears that
 * error as soon as text is entered and restores it when the field is emptied. onAttach resolves
 * the listener and onDetach clears it, so clicks and cancels rely on an attached fragment.
 */
package app.player.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ColorIds;
import app.res.ViewIds;

public final class InputDialogFragment extends DialogFragment {

    /**
     * Held from onAttach to onDetach; the click and cancel callbacks use it without a null check.
     */
    private InputListener listener;
    /**
     * Looked up in onCreateDialog. The click listener still reads this field after dismissing the
     * dialog, because the field keeps its reference to the view.
     */
    private AutoCompleteTextView inputField;
    private AppCompatTextView headerView;
    private TextInputLayout inputLayout;

    /**
     * Only afterTextChanged acts; its null check covers edits that arrive before onCreateDialog
     * has found the layout.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputLayout != null) {
                AppLog.log("=====tiLayout is not null : " + s.length());
                // The error only marks the field; it does not disable any button.
                if (s.length() > 0) {
                    inputLayout.setError(null);
                    inputLayout.setErrorEnabled(false);
                } else {
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError("한 글자 이상 예약 취소 사유를 입력해 주세요");
                }
            } else {
                AppLog.log("=====tiLayout is null");
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        // text colour of the negative button
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(ColorIds.dialogButton));

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // the title argument is read but not used; a fixed title is set below
        getArguments().getString("title");
        String message = getArguments().getString("message");
        String[] items = getArguments().getStringArray("items");
        String positiveLabel = getArguments().getString("positive_label");
        String negativeLabel = getArguments().getString("negative_label");

        setCancelable(getArguments().getBoolean("cancelable"));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflated without a parent because the builder attaches the view through setView.
        View dialogView = inflater.inflate(LayoutIds.cancelReasonDialog, null);


        builder.setView(dialogView);

        headerView = (AppCompatTextView) dialogView.findViewById(ViewIds.header);

        inputField = (AutoCompleteTextView) dialogView.findViewById(ViewIds.input);
        inputLayout = (TextInputLayout) dialogView.findViewById(ViewIds.inputLayout);
        // The error is set before any typing, so the empty field starts in the same state the
        // watcher gives empty text.
        inputLayout.setErrorEnabled(true);
        inputLayout.setError("한 글자 이상 예약 취소 사유를 입력해 주세요");

        // The watcher is added after the initial error, so this setup does not trigger it.
        inputField.addTextChangedListener(textWatcher);

        builder.setTitle("예약취소 알림");


        if (!TextUtils.isEmpty(message)) {
            if (message.contains("</font>")) {
                builder.setMessage(AppUtils.toSpanned(message));
            } else {
                builder.setMessage(message);
            }
        }

        // Shared by list items and both buttons; which holds the item index or a DialogInterface
        // button constant.
        DialogInterface.OnClickListener listenerClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissAllowingStateLoss();

                String reason = inputField.getText().toString();
                // An empty field is still reported, as an empty string, so the listener has to
                // reject it if a reason is required.
                if (reason.length() <= 0) {
                    reason = "";
                }
                // extras is null when no params were set through the builder.
                listener.onInputConfirmed(getRequestCode(), which, reason, getArguments().getBundle("params"));
            }
        };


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

        // A target from getTargetFragment() takes precedence and is cast without a check. Only the getActivity() fallback
        // must pass the InputListener test or raise IllegalStateException.
        Object target = getTargetFragment();
        if (target == null) {
            target = getActivity();
            if (target == null || !(target instanceof InputListener)) {
                throw new IllegalStateException();
            }
        }
        listener = (InputListener) target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on a back press or outside touch when the dialog is cancelable; button clicks
        // dismiss and report through onInputConfirmed instead.
        listener.onCancelled(getRequestCode(), getArguments().getBundle("params"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private int getRequestCode() {
        // "request_code" is present only when the builder had no fragment; otherwise getTargetRequestCode() supplies
        // the value.
        return getArguments().containsKey("request_code") ? getArguments().getInt("request_code") : getTargetRequestCode();
    }

    public interface InputListener {
        /**
         * value is the field's text and may be empty.
         */
        void onInputConfirmed(int requestCode, int which, String value, Bundle extras);
        void onCancelled(int requestCode, Bundle extras);
    }

    /**
     * The single constructor sets fragment to null, so show() always stores the request code in
     * the arguments and uses the activity's support FragmentManager.
     */
    public static class Builder {

        final AppCompatActivity context;
        final Fragment fragment;
        String tag = "default";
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

        /**
         * The copy constructor copies the mappings, so later changes to the caller's bundle do not
         * reach the arguments; nested values are still shared.
         */
        public Builder setParams(Bundle params) {
            this.params = new Bundle(params);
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

        /**
         * Unset strings are stored as null and skipped in onCreateDialog. The title is stored but ignored
         * there.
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

            // A target fragment would carry the request code itself, for getTargetRequestCode to
            // read; without one, the code goes into the arguments.
            InputDialogFragment frag = new InputDialogFragment();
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
