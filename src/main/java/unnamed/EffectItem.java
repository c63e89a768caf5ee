/*
 * Value pair for the editor's lists: a thumbnail resource and an optional overlay resource.
 */
package unnamed;

/**
 * One entry of an effect, frame or overlay list: the thumbnail shown in the list and, for frames
 * and overlays, the drawable laid over the image when it is picked.
 */
public class EffectItem {
    public int thumbResId;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    public int overlayResId;

    public EffectItem(int thumbResId) {
        this.thumbResId = thumbResId;
    }

    public EffectItem(int thumbResId, int overlayResId) {
        this.thumbResId = thumbResId;
        this.overlayResId = overlayResId;
    }

    public int getThumbResId() {
        return thumbResId;
    }

    public int getOverlayResId() {
        return overlayResId;
    }
}
