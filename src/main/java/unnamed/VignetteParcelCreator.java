/*
 * Parcelable creator for Vignette.SavedState: createFromParcel rebuilds a state by handing the
 * parcel to its constructor, and newArray returns a typed array of the requested size with every
 * slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import flexibility.product.design.photopeshayarilikhe.util.Vignette;

public final class VignetteParcelCreator implements Parcelable.Creator<Vignette.SavedState> {
    @Override
    public final Vignette.SavedState createFromParcel(Parcel src) {
        return new Vignette.SavedState(src);
    }

    @Override
    public final Vignette.SavedState[] newArray(int size) {
        return new Vignette.SavedState[size];
    }
}
