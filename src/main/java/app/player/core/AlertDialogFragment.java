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

import app.res.DimenRes;

public final class AlertDialogFragment extends DialogFragment {

    private ResultListener listener;

    @Override
    public void M0() {
        super.M0();
        // -2 equals DialogInterface.BUTTON_NEGATIVE.
        AlertDialog dialog = (AlertDialog) P1();
        // text colour of the negative button
        dialog.e(-2).setTextColor(DimenRes.dialogButton);

    }

    @Override
    public Dialog R1(Bundle savedInstanceState) {
        // One listener serves list items and both buttons, with `which` telling them apart. The
        // dialog is closed before the result is delivered.
        DialogInterface.OnClickListener listenerClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                N1();
                // extras is null when no "params" bundle was put into the arguments.
                listener.onButtonClicked(getRequestCode(), which, p().getBundle("params"));
            }
        };

        String title = p().getString("title");
        String message = p().getString("message");
        String[] items = p().getStringArray("items");
        String positiveLabel = p().getString("positive_label");
        String negativeLabel = p().getString("negative_label");

        // The Builder defaults cancelable to true.
        W1(p().getBoolean("cancelable"));

        AlertDialog.Builder builder = new AlertDialog.Builder(j());

        if (!TextUtils.isEmpty(title)) {
            builder.m(title);
        }

        if (!TextUtils.isEmpty(message)) {
            // Messages containing a closing font tag go through AppUtils.toSpanned; all others are
            // shown as plain text.
            if (message.contains("</font>")) {
                builder.h(AppUtils.toSpanned(message));
            } else {
                builder.h(message);
            }
        }

        if (items != null && items.length > 0) {
            builder.setItems(items, listenerClick);
        }

        if (!TextUtils.isEmpty(positiveLabel)) {
            builder.k(positiveLabel, listenerClick);
        }

        if (!TextUtils.isEmpty(negativeLabel)) {
            builder.i(negativeLabel, listenerClick);
        }

        return builder.a();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A non-null E() is used without a type check, so a target that does not implement
        // ResultListener fails at the cast below. Only the fallback from j() is checked and raises
        // IllegalStateException.
        Object target = E();
        if (target == null) {
            target = j();
            if (target == null || !(target instanceof ResultListener)) {
                throw new IllegalStateException();
            }
        }
        listener = (ResultListener) target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancellation is reported through onCancelled, never through onButtonClicked.
        listener.onCancelled(getRequestCode(), p().getBundle("params"));
    }

    @Override
    public void x0() {
        super.x0();
        listener = null;
    }

    private int getRequestCode() {
        // "request_code" is stored only when the builder had no fragment; otherwise the value
        // comes from T().
        return p().containsKey("request_code") ? p().getInt("request_code") : T();
    }

    public interface ResultListener {
        void onButtonClicked(int requestCode, int which, Bundle extras);
        void onCancelled(int requestCode, Bundle extras);
    }

    public static class Builder {

        /**
         * The only constructor sets fragment to null, so show() always takes the activity branch
         * and stores "request_code".
         */
        final AppCompatActivity context;
        final Fragment fragment;
        String tag = "default";
        /**
         * -1 is delivered as the request code when setRequestCode is never called.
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
         * Unset fields are stored as null; R1 skips null or empty strings, so those parts simply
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

            AlertDialogFragment frag = new AlertDialogFragment();
            if (fragment != null) {
                frag.setTargetFragment(fragment, requestCode);
            } else {
                args.putInt("request_code", requestCode);
            }
            frag.x1(args);
            // Every dialog is shown under the tag "default", since nothing in the builder changes
            // it.
            frag.Z1((fragment != null) ? fragment.r() : context.C(), tag);
        }

    }
}
