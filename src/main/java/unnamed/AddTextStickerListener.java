package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import flexibility.product.design.photopeshayarilikhe.R;
import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Turns the typed text into a text sticker, either replacing one or adding a new one.
 */
public class AddTextStickerListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public AddTextStickerListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hide the keyboard
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before any early return, so it closes even when the text is
        // empty.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // Get the text from the EditText box
        AppUtils.stickerText = ImageEditingActivity.getEditText(activity).getText().toString();

        // If no text has been entered, show a toast message and return
        if (AppUtils.stickerText.matches("")) {
            // matches("") is true only for empty text. Whitespace-only text still becomes a
            // sticker.
            Toast.makeText(activity, "Please enter text First", Toast.LENGTH_SHORT).show();
            return;
        }

        AppUtils.stickerText = ImageEditingActivity.getEditText(activity).getText().toString();

        // If an edit request set textAlpha to 100, reset it and replace that sticker with a new one
        if (AppUtils.textAlpha == 100) {
            // The marker goes back to 0 first, so the next add creates a new sticker instead of
            // replacing again.
            AppUtils.textAlpha = 0;

            // Create a new TextSticker with the specified text, font, and color
            TextSticker textSticker = new TextSticker(activity);
            textSticker.setText(AppUtils.stickerText);
            textSticker.build();
            textSticker.setTextColor(AppUtils.textColor);
            textSticker.setTypeface(AppUtils.textTypeface);
            // This branch replaces a sticker through replaceSticker and does not add one.
            activity.stickerView.replaceSticker(textSticker);

            // Reset the EditText box and hide the text layout
            ImageEditingActivity.getEditText(activity).setText("");
            activity.textLayoutTab.setVisibility(View.GONE);
        } else {
            // If there is no pending text sticker, create a new one and add it to the StickerView
            ImageEditingActivity.setTextSticker(activity, new TextSticker(activity));
            // The transparent background is set before the text properties. build() runs last,
            // after text, typeface and color are set.
            ImageEditingActivity.getTextSticker(activity).setDrawable(ContextCompat
                    .getDrawable(activity.getApplicationContext(), R.drawable.sticker_transparent_background));
            ImageEditingActivity.getTextSticker(activity).setText(AppUtils.stickerText);
            ImageEditingActivity.getTextSticker(activity).setTypeface(AppUtils.textTypeface);
            ImageEditingActivity.getTextSticker(activity).setTextColor(AppUtils.textColor);
            ImageEditingActivity.getTextSticker(activity).build();
            // The new sticker is kept on the activity so other code can reach it after it is
            // added.
            activity.stickerView.addSticker(ImageEditingActivity.getTextSticker(activity));

            // Reset the EditText box and hide the text layout
            ImageEditingActivity.getEditText(activity).setText("");
            // Both branches clear the input and hide the text layout.
            activity.textLayoutTab.setVisibility(View.GONE);
        }

    }
}
