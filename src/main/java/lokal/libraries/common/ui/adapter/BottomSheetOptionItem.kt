/* One option of an options sheet: icon drawable, label, its action and whether it can be picked. */
package lokal.libraries.common.ui.adapter

import actions.OptionAction
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable written by hand, so writeToParcel and createFromParcel must keep the same field
 * order: icon, label, action name, enabled.
 */
class BottomSheetOptionItem(val icon: Int?, val label: String, val action: OptionAction, val enabled: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue can hold a null icon; the action is stored by its enum name and the flag as 1
        // or 0.
        dest.writeValue(icon); dest.writeString(label); dest.writeString(action.name); dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomSheetOptionItem> {
            // OptionAction.valueOf throws if the stored name matches no constant, and a null label
            // or action makes the !! throw.
            override fun createFromParcel(p: Parcel) = BottomSheetOptionItem(
                p.readValue(Int::class.java.classLoader) as Int?, p.readString()!!, OptionAction.valueOf(p.readString()!!), p.readInt() == 1
            )
            override fun newArray(size: Int) = arrayOfNulls<BottomSheetOptionItem>(size)
        }
    }
}
