package com.zenlavel.ooredootn.ohandball.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A simple ListAdapter interface that allows to return an identifier for a header view for
 * each list view item.
 * <p/>
 * It also supports a more efficient way of retrieving header views by recycling past views
 * <p/>
 * Adapters do not to be derived from this interface but can be used to avoid boilerplate
 * code.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {
    /**
     * Gets the header id associated with the item at the given position.
     *
     * @param position The position of the list view item.
     * @return The id for the header.
     */
    String getHeaderId(int position);

    /**
     * Gets a View that displays the header for a given item. The view can be a recycled view.
     *
     * @param position    The position of the list view item.
     * @param convertView The recycled view to populate.
     * @param parent      The parent ViewGroup that is used for inflation.
     * @return The header View for the specified position.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
