/*
 * Holder of the enum the vignette view reads to place its image.
 */
package unnamed;

/**
 * How the vignette view places its image.
 */
public class DisplayTypes {

    public enum DisplayType {
        /** Scaled down to fit the view when larger than it, otherwise shown at its own size. */
        FIT_IF_BIGGER
    }
}
