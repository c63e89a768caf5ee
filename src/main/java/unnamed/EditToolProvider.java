/*
 * Builds the menu entries for the editing tools, each pairing a drawable resource with its label,
 * and returns them in a fixed order.
 */
package unnamed;

import flexibility.product.design.photopeshayarilikhe.R;

import java.util.ArrayList;

public class EditToolProvider {
    /**
     * Returns a new list on every call, so callers can change it freely. It holds 16 entries, and
     * the three text entries share one icon and differ only by label.
     */
    public static ArrayList<BottomMenuItem> createToolItems() {
        ArrayList<BottomMenuItem> arrayList = new ArrayList<>();
        arrayList.add(new BottomMenuItem(R.drawable.camera, "Select Image"));
        arrayList.add(new BottomMenuItem(R.drawable.add_image, "Status"));
        arrayList.add(new BottomMenuItem(R.drawable.bg_btn, "Bg"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_effect, "Effect"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_magic_brush, "Magic Brush"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_adjust, "Adjust"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_text, "Text Gujarati"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_text, "Text Hindi"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_text, "Text English"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_sticker, "Sticker"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_frame, "Frame"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_blur, "Blur"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_hdr, "HDR"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_vignette, "Vignette"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_overlay, "Overlay"));
        arrayList.add(new BottomMenuItem(R.drawable.ic_brush, "Brush"));
        return arrayList;
    }
}
