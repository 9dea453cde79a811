/*
 * Builds and shows alert dialogs from chained builder calls. Each Builder setter only records a
 * value and returns the same builder, and the dialog is not touched until create(). create() makes
 * an AlertDialog2, copies the recorded title and message, and adds a RecyclerView or an EditText
 * as the custom view. It then wires each button whose text is set to its callback and applies the
 * cancel flags. build() and show() both go through create(), and show() also displays the result.
 * The input field is kept on the dialog so that the positive button's listener can read it when
 * pressed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;

/**
 * The app's dialog: an AppCompat alert dialog with a title, a message, up to three buttons, and
 * either a text input or a list adapter. Its builders take the chained calls of the screens.
 */
public class AlertDialog2 extends AlertDialog {

    /** The input field, set when the dialog was built with an input. */
    public EditText inputView;

    /**
     * Dialogs come from Builder.create(), which passes the builder's context here.
     */
    protected AlertDialog2(Context context) {
        super(context);
    }

    /**
     * Receives the dialog and which of its three buttons was pressed; create() maps
     * BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL to DialogAction POSITIVE, NEGATIVE and
     * NEUTRAL.
     */
    public interface ButtonCallback {
        void onClick(AlertDialog2 dialog, DialogAction which);
    }

    /**
     * Called from the positive button before any onPositive callback, with the field's text at
     * that moment; getText() hands over the EditText's Editable, not a snapshot.
     */
    public interface InputCallback {
        void onInput(AlertDialog2 dialog, CharSequence input);
    }

    /**
     * Every setting is a nullable field, and a null text makes create() leave that part of the
     * dialog out. Several methods share one effect under different names, and each alias delegates
     * to a single primary setter.
     */
    public static class Builder {
        protected final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private ButtonCallback onPositive;
        private ButtonCallback onNegative;
        private ButtonCallback onNeutral;
        /**
         * Both cancel flags start true and are handed to the dialog as the last steps of create().
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean destructive;
        private RecyclerView.Adapter<?> adapter;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private InputCallback inputCallback;
        /**
         * -1 means no input type was chosen, and create() then leaves the EditText's own default
         * in place.
         */
        private int inputType = -1;
        private boolean singleLineInput;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The resource is resolved at call time with getText, which keeps any styling in the
         * string, so the builder's context must be able to read it.
         */
        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * setTitle and titleText both end in title(CharSequence), so a change there applies to
         * every spelling.
         */
        public Builder setTitle(int titleRes) {
            return title(titleRes);
        }

        public Builder setTitle(CharSequence title) {
            return title(title);
        }

        public Builder titleText(CharSequence title) {
            return title(title);
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setContent(int contentRes) {
            return content(contentRes);
        }

        public Builder setMessage(int contentRes) {
            return content(contentRes);
        }

        public Builder setMessage(CharSequence content) {
            return content(content);
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveText(int textRes) {
            return positiveText(textRes);
        }

        public Builder setPositiveButton(int textRes) {
            return positiveText(textRes);
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeText(int textRes) {
            return negativeText(textRes);
        }

        public Builder setNegativeButton(int textRes) {
            return negativeText(textRes);
        }

        public Builder neutralText(int textRes) {
            return neutralText(context.getText(textRes));
        }

        public Builder neutralText(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder setNeutralText(int textRes) {
            return neutralText(textRes);
        }

        public Builder setNeutralButton(int textRes) {
            return neutralText(textRes);
        }

        /**
         * Holds one callback; a second call replaces the first, and the aliases below write this
         * same field.
         */
        public Builder onPositive(ButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder setPositiveButton(ButtonCallback callback) {
            return onPositive(callback);
        }

        public Builder setPositiveListener(ButtonCallback callback) {
            return onPositive(callback);
        }

        public Builder setOnPositiveClick(ButtonCallback callback) {
            return onPositive(callback);
        }

        public Builder setPositiveAction(ButtonCallback callback) {
            return onPositive(callback);
        }

        public Builder onNegative(ButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder setOnNegativeClick(ButtonCallback callback) {
            return onNegative(callback);
        }

        public Builder onNeutral(ButtonCallback callback) {
            this.onNeutral = callback;
            return this;
        }

        /** OK and cancel buttons; a later text call replaces either. */
        public Builder withDefaults() {
            positiveText(android.R.string.ok);
            return negativeText(android.R.string.cancel);
        }

        /** The positive button shows in red: it deletes or leaves something. */
        public Builder markDestructive() {
            this.destructive = true;
            return this;
        }

        public Builder cancelable() {
            this.cancelable = true;
            return this;
        }

        public Builder setCancelable() {
            return cancelable();
        }

        public Builder setCanceledOnTouchOutside() {
            this.canceledOnTouchOutside = true;
            return this;
        }

        /**
         * The adapter is not attached until create(), which places it in a vertical RecyclerView.
         */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter<?> adapter) {
            return adapter(adapter);
        }

        /**
         * Only a non-null callback makes create() add the field; a hint or prefill without a
         * callback has no effect.
         */
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        public Builder setInput(CharSequence hint, CharSequence prefill, InputCallback callback) {
            return input(hint, prefill, callback);
        }

        public Builder inputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setInputType(int inputType) {
            return inputType(inputType);
        }

        public Builder singleLineInput() {
            this.singleLineInput = true;
            return this;
        }

        /**
         * Applies the settings in a fixed order; calling it twice yields two separate dialogs that
         * share the same adapter and callbacks.
         */
        public AlertDialog2 create() {
            final AlertDialog2 dialog = new AlertDialog2(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (content != null) {
                dialog.setMessage(content);
            }
            if (adapter != null) {
                // A LinearLayoutManager built without an orientation argument lays the rows out
                // vertically.
                RecyclerView recyclerView = new RecyclerView(context);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);
                // An OptionsMenu adapter gets this dialog in its dialog field before the dialog is
                // ever shown.
                if (adapter instanceof OptionsMenu) {
                    ((OptionsMenu<?>) adapter).dialog = dialog;
                }
                dialog.setView(recyclerView);
            }
            if (inputCallback != null) {
                EditText editText = new EditText(context);
                editText.setHint(inputHint);
                editText.setText(inputPrefill);
                if (inputType != -1) {
                    editText.setInputType(inputType);
                }
                if (singleLineInput) {
                    editText.setSingleLine();
                }
                dialog.inputView = editText;
                // setView keeps only the last view given, so when both an adapter and an input are
                // set, the EditText takes the place of the list.
                dialog.setView(editText);
                // The input is read only in the positive button's listener, so without a positive
                // button the callback could never run; OK is supplied when no positive text was
                // given.
                if (positiveText == null) {
                    positiveText = context.getText(android.R.string.ok);
                }
            }
            if (positiveText != null) {
                // AlertDialog dismisses itself after any of these buttons is clicked, so the
                // callbacks run while it closes. The input callback runs first, then onPositive.
                dialog.setButton(BUTTON_POSITIVE, positiveText, (d, which) -> {
                    if (inputCallback != null) {
                        inputCallback.onInput(dialog, dialog.inputView.getText());
                    }
                    if (onPositive != null) {
                        onPositive.onClick(dialog, DialogAction.POSITIVE);
                    }
                });
            }
            // A button that has text but no callback still closes the dialog when pressed.
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, which) -> {
                    if (onNegative != null) {
                        onNegative.onClick(dialog, DialogAction.NEGATIVE);
                    }
                });
            }
            if (neutralText != null) {
                dialog.setButton(BUTTON_NEUTRAL, neutralText, (d, which) -> {
                    if (onNeutral != null) {
                        onNeutral.onClick(dialog, DialogAction.NEUTRAL);
                    }
                });
            }
            // The buttons exist only once the dialog is shown, and getButton returns null before
            // then, so the colour is applied from the show listener.
            if (destructive) {
                dialog.setOnShowListener(d -> {
                    Button button = dialog.getButton(BUTTON_POSITIVE);
                    if (button != null) {
                        button.setTextColor(Color.RED);
                    }
                });
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        /**
         * The same as create() under another name; neither method shows the dialog.
         */
        public AlertDialog2 build() {
            return create();
        }

        /**
         * Returns the dialog it showed, so the caller can dismiss it later or read inputView.
         */
        public AlertDialog2 show() {
            AlertDialog2 dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /** The same builder under the name some screens use. */
    public static class AlertDialogBuilder extends Builder {
        /**
         * Adds only a constructor, so every setter still returns Builder rather than
         * AlertDialogBuilder.
         */
        public AlertDialogBuilder(Context context) {
            super(context);
        }
    }
}
