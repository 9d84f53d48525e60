/*
 * Replacement for the android-spinnerwheel library's adapter base, which no registry serves: a
 * wheel's items as views. Written from the adapter this project derives from it.
 */
package antistatic.spinnerwheel.adapters;

import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractWheelAdapter {

    /** How many items the wheel holds. */
    public abstract int getItemsCount();

    /** The view of the item at index, reusing convertView when the adapter wants to. */
    public abstract View getItem(int index, View convertView, ViewGroup parent);
}
