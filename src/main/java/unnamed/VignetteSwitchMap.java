/*
 * Builds a table from Vignette.Position ordinals to fixed case numbers 1 to 10, so code can branch
 * on numbers that do not depend on the enum's declaration order. The table is filled once, by the
 * static initializer, when the class is first used.
 */
package unnamed;

import flexibility.product.design.photopeshayarilikhe.util.Vignette;

/**
 * Maps each vignette position to a switch case; positions missing at runtime are skipped.
 */
public class VignetteSwitchMap {
    /**
     * Sized to the enum's constant count; any constant not assigned below keeps the default 0,
     * which matches none of the case numbers.
     */
    public static final int[] positionCases = new int[Vignette.Position.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 and the later assignments still run.
        try {
            // Example: if None had ordinal 0, positionCases[0] becomes 1, so a lookup by None's
            // ordinal yields case 1.
            positionCases[Vignette.Position.None.ordinal()] = 1;
        } catch (NoSuchFieldError localNoSuchFieldError1) {
        }
        try {
            positionCases[Vignette.Position.Center.ordinal()] = 2;
        } catch (NoSuchFieldError localNoSuchFieldError2) {
        }
        try {
            positionCases[Vignette.Position.Left.ordinal()] = 3;
        } catch (NoSuchFieldError localNoSuchFieldError3) {
        }
        try {
            positionCases[Vignette.Position.Right.ordinal()] = 4;
        } catch (NoSuchFieldError localNoSuchFieldError4) {
        }
        try {
            positionCases[Vignette.Position.Top.ordinal()] = 5;
        } catch (NoSuchFieldError localNoSuchFieldError5) {
        }
        try {
            positionCases[Vignette.Position.Bottom.ordinal()] = 6;
        } catch (NoSuchFieldError localNoSuchFieldError6) {
        }
        try {
            positionCases[Vignette.Position.TopLeft.ordinal()] = 7;
        } catch (NoSuchFieldError localNoSuchFieldError7) {
        }
        try {
            positionCases[Vignette.Position.TopRight.ordinal()] = 8;
        } catch (NoSuchFieldError localNoSuchFieldError8) {
        }
        try {
            positionCases[Vignette.Position.BottomLeft.ordinal()] = 9;
        } catch (NoSuchFieldError localNoSuchFieldError9) {
        }
        try {
            // Case 10 is the highest number stored, so filled entries always fall between 1 and
            // 10.
            positionCases[Vignette.Position.BottomRight.ordinal()] = 10;
        } catch (NoSuchFieldError localNoSuchFieldError10) {
        }
    }
}
