/*
 * A single-method interface; each implementation decides what dismiss ends.
 */
package unnamed;

/**
 * What every editor tool calls first: dismiss() ends any editing state left open on the image.
 */
public interface OverlayHelper {
    void dismiss();
}
