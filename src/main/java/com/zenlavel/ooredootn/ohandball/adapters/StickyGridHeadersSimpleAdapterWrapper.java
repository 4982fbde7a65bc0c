/*
 * Keeps mHeaders, a list of start position and count pairs, computed from the wrapped adapter's
 * header ids. It rebuilds that list whenever the wrapped adapter reports a change and only then
 * forwards the notification. A StickyGridHeadersGridView observing this wrapper therefore rebuilds
 * its rows from current counts. Item calls pass straight through, so item positions are the same
 * here and in the wrapped adapter.
 */
package com.zenlavel.ooredootn.ohandball.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a {@link StickyGridHeadersSimpleAdapter} into a {@link StickyGridHeadersBaseAdapter}:
 * consecutive items with equal header ids form one header.
 */
public class StickyGridHeadersSimpleAdapterWrapper extends BaseAdapter implements StickyGridHeadersBaseAdapter {

    /**
     * The wrapped adapter supplies the items, their header ids and the header views.
     */
    private final StickyGridHeadersSimpleAdapter mDelegate;
    /**
     * Position of the first item of each header, and the number of items under it.
     */
    private List<int[]> mHeaders = new ArrayList<int[]>();

    public StickyGridHeadersSimpleAdapterWrapper(StickyGridHeadersSimpleAdapter adapter) {
        mDelegate = adapter;
        // The observer is registered before the first build, so a change during construction is
        // not missed.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // The list is rebuilt before notifying, because observers such as the grid's row
                // layout call getNumHeaders and getCountForHeader in response.
                mHeaders = generateHeaderList();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                mHeaders = generateHeaderList();
                notifyDataSetInvalidated();
            }
        });
        mHeaders = generateHeaderList();
    }

    /**
     * Groups only adjacent equal ids, so ids A, A, B, A give [0,2], [2,1], [3,1]; the two A groups
     * get separate headers. An empty adapter gives an empty list.
     */
    private List<int[]> generateHeaderList() {
        List<int[]> headers = new ArrayList<int[]>();
        String lastId = null;
        for (int i = 0; i < mDelegate.getCount(); i++) {
            String id = mDelegate.getHeaderId(i);
            // The isEmpty test forces a first header even when the first id is null, because
            // lastId also starts as null. Two null ids in a row count as equal.
            if (headers.isEmpty() || !(id == null ? lastId == null : id.equals(lastId))) {
                headers.add(new int[]{i, 0});
            }
            // The current group is always the last one added, so each item adds one to it.
            headers.get(headers.size() - 1)[1]++;
            lastId = id;
        }
        return headers;
    }

    @Override
    public int getNumHeaders() {
        return mHeaders.size();
    }

    @Override
    public int getCountForHeader(int header) {
        // The header index must be below getNumHeaders(), or the list lookup throws
        // IndexOutOfBoundsException.
        return mHeaders.get(header)[1];
    }

    /**
     * The header view of the given header, built by the wrapped adapter from its first item.
     */
    @Override
    public View getHeaderView(int header, View convertView, ViewGroup parent) {
        // The wrapped adapter receives the position of the group's first item, not the header
        // index.
        return mDelegate.getHeaderView(mHeaders.get(header)[0], convertView, parent);
    }

    @Override
    public int getCount() {
        // Counts items only; the grid adds the header and padding cells itself.
        return mDelegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mDelegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mDelegate.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mDelegate.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mDelegate.getViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        return mDelegate.isEnabled(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mDelegate.areAllItemsEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mDelegate.getView(position, convertView, parent);
    }
}
