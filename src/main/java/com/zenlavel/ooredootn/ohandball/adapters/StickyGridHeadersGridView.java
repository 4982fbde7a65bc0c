package com.zenlavel.ooredootn.ohandball.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that shows each header of a {@link StickyGridHeadersBaseAdapter} (or of a
 * {@link StickyGridHeadersSimpleAdapter}, wrapped) on a row of its own above its items. A
 * section's last row is padded with empty cells. Item clicks are reported with the item's
 * position in the given adapter.
 */
public class StickyGridHeadersGridView extends GridView {

    /**
     * Set through setNumColumns, which GridView's constructor calls with the layout's value.
     */
    private int mColumns;
    /**
     * The caller's listener. It receives positions in the given adapter, not grid cells.
     */
    private OnItemClickListener mItemClickListener;

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * GridView's constructor calls this with the layout's value. Changing it after setAdapter does
     * not rebuild the cells until the data changes.
     */
    @Override
    public void setNumColumns(int numColumns) {
        mColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    /**
     * AUTO_FIT (-1) or 0 falls back to one column in the cell layout, even if GridView itself
     * shows more.
     */
    private int columns() {
        return mColumns > 0 ? mColumns : 1;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The simple adapter is wrapped first, so the next check sees a base adapter and wraps it
        // too.
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            adapter = new StickyGridHeadersSimpleAdapterWrapper((StickyGridHeadersSimpleAdapter) adapter);
        }
        if (adapter instanceof StickyGridHeadersBaseAdapter) {
            adapter = new RowsAdapter((StickyGridHeadersBaseAdapter) adapter);
        }
        super.setAdapter(adapter);
    }

    /**
     * Clicks are looked up through the adapter at click time, so the order of this call and
     * setAdapter does not matter.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListAdapter adapter = getAdapter();
                int itemPosition = adapter instanceof RowsAdapter ? ((RowsAdapter) adapter).itemPosition(position) : position;
                // Headers and padding cells give INVALID_POSITION and are not reported.
                if (itemPosition >= 0) {
                    mItemClickListener.onItemClick(parent, view, itemPosition, id);
                }
            }
        });
    }

    /**
     * Lays the headers and items out in cells: a header takes the first cell of its row and
     * stretches over the row, the other cells of that row and the padding cells stay empty.
     */
    private class RowsAdapter extends BaseAdapter {

        /**
         * Headers are stored as -2 - index (header 0 as -2, header 3 as -5), so they never collide
         * with EMPTY or an item position.
         */
        private static final int EMPTY = -1;

        private final StickyGridHeadersBaseAdapter mDelegate;
        /**
         * For each cell: the item's position, EMPTY, or -2 - the header's index.
         */
        private List<Integer> mCells = new ArrayList<Integer>();

        RowsAdapter(StickyGridHeadersBaseAdapter delegate) {
            mDelegate = delegate;
            // Rebuilds the cells before notifying, so the grid never asks for cells of stale data.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    buildCells();
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    buildCells();
                    notifyDataSetInvalidated();
                }
            });
            buildCells();
        }

        /**
         * Example with 3 columns and two headers of 4 and 2 items: H0,E,E, 0,1,2, 3,E,E, H1,E,E,
         * 4,5,E, which is 15 cells. Item positions run on across headers.
         */
        private void buildCells() {
            List<Integer> cells = new ArrayList<Integer>();
            int columns = columns();
            int position = 0;
            for (int header = 0; header < mDelegate.getNumHeaders(); header++) {
                cells.add(-2 - header);
                for (int i = 1; i < columns; i++) {
                    cells.add(EMPTY);
                }
                int count = mDelegate.getCountForHeader(header);
                for (int i = 0; i < count; i++) {
                    cells.add(position++);
                }
                // A header with no items still gets its own row; no padding is added because the
                // row is already full.
                while (cells.size() % columns != 0) {
                    cells.add(EMPTY);
                }
            }
            // Swapped in whole, so getView never sees a half-built list.
            mCells = cells;
        }

        int itemPosition(int cell) {
            int value = mCells.get(cell);
            return value >= 0 ? value : AdapterView.INVALID_POSITION;
        }

        @Override
        public int getCount() {
            return mCells.size();
        }

        @Override
        public Object getItem(int position) {
            int item = itemPosition(position);
            return item >= 0 ? mDelegate.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = itemPosition(position);
            return item >= 0 ? mDelegate.getItemId(item) : -1;
        }

        /**
         * Delegate types stay 0..n-1, headers use n and padding cells n+1, so recycled views
         * always match their kind.
         */
        @Override
        public int getViewTypeCount() {
            return mDelegate.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int value = mCells.get(position);
            if (value >= 0) {
                return mDelegate.getItemViewType(value);
            }
            return mDelegate.getViewTypeCount() + (value == EMPTY ? 1 : 0);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Headers and padding cells are disabled, so they can't be clicked or selected.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = itemPosition(position);
            return item >= 0 && mDelegate.isEnabled(item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int value = mCells.get(position);
            if (value >= 0) {
                return mDelegate.getView(value, convertView, parent);
            }
            if (value == EMPTY) {
                // A padding cell holds no content, so a recycled one is returned as is.
                return convertView != null ? convertView : new FillerView(getContext());
            }
            HeaderRow row = convertView instanceof HeaderRow ? (HeaderRow) convertView : new HeaderRow(getContext());
            // The header view inside a recycled row goes back to the delegate for reuse. It is
            // replaced only if the delegate returns a different view.
            View recycled = row.getChildCount() > 0 ? row.getChildAt(0) : null;
            View header = mDelegate.getHeaderView(-2 - value, recycled, row);
            if (header != recycled) {
                row.removeAllViews();
                row.addView(header);
            }
            return row;
        }
    }

    /**
     * An empty cell. GridView starts a row below the last cell of the row above, so an empty cell
     * takes the height of the cell before it in its row (the header, or the section's last item).
     */
    private class FillerView extends View {

        FillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Copies the previous cell's height. The first child of the grid has nothing before it
            // and is measured normally.
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent == null ? -1 : parent.indexOfChild(this);
            if (index > 0) {
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), parent.getChildAt(index - 1).getMeasuredHeight());
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * Holds a header and measures it to the whole width of the grid.
     */
    private class HeaderRow extends FrameLayout {

        HeaderRow(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measures the header to the grid's inner width, so it spans the empty cells that
            // follow it in the row.
            int width = StickyGridHeadersGridView.this.getMeasuredWidth() - StickyGridHeadersGridView.this.getPaddingLeft()
                    - StickyGridHeadersGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
