/*
 * Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe; not served in the registry).
 * Small working replacement written from the app's use of it (CollectionItemAdapter).
 */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

/**
 * A list adapter whose rows hold a SwipeLayout. A subclass makes a row in generateView and binds
 * it in fillValues; a recycled row is closed first, so a row left open does not show up open for
 * another item.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    /** The id of the SwipeLayout inside the row made for this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Makes a new row for the position. */
    public abstract View generateView(int position, ViewGroup parent);

    /** Shows the position's item in a row made by generateView. */
    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        } else {
            ((SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position))).close();
        }
        fillValues(position, v);
        return v;
    }
}
