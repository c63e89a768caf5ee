/*
 * Reacts to sticker events from StickerView by loading a text sticker's text, color and typeface
 * into the shared AppUtils fields, so the text editing controls act on that sticker. Only
 * selection and edit requests do anything, and only for TextSticker instances; every other
 * callback and sticker type is ignored. An edit request also opens the text panel and fills the
 * edit field from those fields.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import flexibility.product.design.photopeshayarilikhe.sticker.StickerView;
import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class StickerEditListener implements StickerView.OnStickerOperationListener {
    public final ImageEditingActivity activity;

    public StickerEditListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    @Override
    public void onStickerAdded(@NonNull StickerObject sticker) {
    }

    @Override
    public void onStickerDeleted(@NonNull StickerObject sticker) {
    }

    @Override
    public void onStickerSelected(@NonNull StickerObject sticker) {
        // Other sticker types leave the shared text fields unchanged.
        if (sticker instanceof TextSticker) {
            // If the sticker equals what getTextSticker returns, the statics are updated
            // without reselecting or redrawing. Otherwise the sticker is selected and redrawn
            // first.
            if (sticker.equals(ImageEditingActivity.getTextSticker(this.activity))) {
                AppUtils.stickerText = ((TextSticker) sticker).getText();
                AppUtils.textColor = ((TextSticker) sticker).getTextColor();
                AppUtils.textTypeface = ((TextSticker) sticker).getTypeface();
                return;
            }
            // Selecting and invalidating first makes the view show this sticker as the current one
            // before its values are copied.
            this.activity.stickerView.selectSticker(sticker);
            this.activity.stickerView.invalidate();
            AppUtils.stickerText = ((TextSticker) sticker).getText();
            AppUtils.textColor = ((TextSticker) sticker).getTextColor();
            AppUtils.textTypeface = ((TextSticker) sticker).getTypeface();
        }
    }

    @Override
    public void onStickerDragFinished(@NonNull StickerObject sticker) {
    }

    @Override
    public void onStickerTouchedDown(@NonNull StickerObject sticker) {
    }

    @Override
    public void onStickerZoomFinished(@NonNull StickerObject sticker) {
    }

    @Override
    public void onStickerFlipped(@NonNull StickerObject sticker) {
    }

    @Override
    public void onStickerEditRequested(@NonNull StickerObject sticker) {
        if (sticker instanceof TextSticker) {
            ImageEditingActivity.getEditText(this.activity).requestFocus();
            // Alpha is reset to 100 on every edit request, whatever value it held before.
            AppUtils.textAlpha = 100;
            this.activity.textLayoutTab.setVisibility(View.VISIBLE);
            AppUtils.stickerText = ((TextSticker) sticker).getText();
            AppUtils.textColor = ((TextSticker) sticker).getTextColor();
            AppUtils.textTypeface = ((TextSticker) sticker).getTypeface();
            // Fills the field from the statics just set, so it shows the sticker's own text.
            ImageEditingActivity.getEditText(this.activity).setText(AppUtils.stickerText);
            // Puts the cursor after the last character, so typing appends to the existing text.
            ImageEditingActivity.getEditText(this.activity).setSelection(ImageEditingActivity.getEditText(this.activity).length());
            ImageEditingActivity.getEditText(this.activity).setTextColor(AppUtils.textColor);
            ImageEditingActivity.getEditText(this.activity).setTypeface(AppUtils.textTypeface);
        }
    }
}
