package com.zenlavel.ooredootn.ohandball.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * your data adapter should implement this adapter
 */
public interface StickyGridHeadersBaseAdapter extends ListAdapter{

    /**
     * for each row we want a header
     *
     * @return the number of headers
     */
    int getNumHeaders();

    /**
     * getCountForHeader represents the number of elements under each header
     *
     * @param header
     * @return the number of elements for the header
     */
    int getCountForHeader(int header);

    /**
     * get the view for row section - this is similar to getView in listview
     *
     * @param position
     * @param convertView
     * @param parent
     * @return the header view
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

}
