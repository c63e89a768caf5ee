/*
 * Holds one palette entry as three public ints that can be read directly or through the getters;
 * the constructor stores them as given and does not clamp them to 0–255.
 */
package unnamed;

/**
 * One color-temperature entry: the red, green and blue values (0 to 255) that applyColorPalette
 * turns into channel scales.
 */
public class StickerItem {
    public int red;
    public int green;
    public int blue;

    public StickerItem(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
