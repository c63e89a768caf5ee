/*
 * Wraps one AlertDialog configured from a Builder. The Builder stores resource ids for the title
 * and the two button labels, plus two ButtonCallback objects. show() passes the Builder to the
 * constructor, which copies these into AlertDialog.Builder, and then displays the result. Button
 * clicks reach the callbacks with this wrapper, so a callback can call dismiss() on it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A titled dialog with a positive and a negative button. Each button closes the dialog and hands it
 * to its callback.
 */
public class PromptDialog {
    public final AlertDialog dialog;

    public PromptDialog(final Builder builder) {
        this.dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Both callbacks must be set before show(); a null one only fails when its
                        // button is pressed.
                        builder.positiveCallback.onClick(PromptDialog.this);
                    }
                })
                .setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        builder.negativeCallback.onClick(PromptDialog.this);
                    }
                })
                .create();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public interface ButtonCallback {
        void onClick(PromptDialog dialog);
    }

    public static class Builder {
        public final Context context;
        /**
         * String resource ids, handed as ints to AlertDialog.Builder.
         */
        public int title, positiveText, negativeText;
        public ButtonCallback positiveCallback, negativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveText(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(int negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveCallback(ButtonCallback positiveCallback) {
            this.positiveCallback = positiveCallback;
            return this;
        }

        public Builder setNegativeCallback(ButtonCallback negativeCallback) {
            this.negativeCallback = negativeCallback;
            return this;
        }

        /**
         * Each call builds and shows a new dialog. Keep the returned object to dismiss the dialog
         * from outside.
         */
        public PromptDialog show() {
            PromptDialog prompt = new PromptDialog(this);
            prompt.dialog.show();
            return prompt;
        }
    }
}
