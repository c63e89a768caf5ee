/*
 * Plain value holder for the bottom tool list. Both fields are public and can be changed after
 * construction.
 */
package unnamed;

/**
 * One entry of the editor's bottom tool list: its icon and its title.
 */
public class BottomMenuItem {
    /**
     * Android drawable resource id of the icon.
     */
    public int iconResId;
    public String title;

    public BottomMenuItem(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }
}
