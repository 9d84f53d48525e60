/*
 * Stand-in for android-spinnerwheel (antistatic.spinnerwheel), which no registry serves, written
 * from the calls this project makes.
 */
package antistatic.spinnerwheel.adapters;

import android.view.View;
import android.view.ViewGroup;

/** Gives a wheel its items: how many there are, and the view of each. */
public abstract class AbstractWheelAdapter {

    public abstract int getItemsCount();

    /** The view of the item at index, reusing convertView when it is not null. */
    public abstract View getItem(int index, View convertView, ViewGroup parent);
}
