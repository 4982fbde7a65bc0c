/*
 * Fills a grid of news cards: each row shows a title and date in the current language parsed from
 * HTML, an image loaded through the shared ImageLoader, and a background that alternates by
 * position. getView recycles rows through a ViewHolder kept as the view's tag and plays the flyin
 * animation on every bind. init stores the items, inflater and item layout and configures
 * ImageLoader with news_vide placeholders.
 */
package com.zenlavel.ooredootn.ohandball.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.imageloader.AnimateFirstDisplayListener;
import com.zenlavel.ooredootn.ohandball.model.News;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LhachTypeFace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every item is cast to News in getView, so the list must hold only News objects.
 */
public class NewsGridAdapter extends BaseAdapter {
    protected static final String TAG = NewsGridAdapter.class.getSimpleName();

    protected DisplayImageOptions options;
    /**
     * ImageLoader is a process-wide singleton shared with the other adapters; init configures it.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Contains all list items.
     */
    private List<Object> mItems;
    /**
     * Resource id of the layout file for the item views.
     */
    private int mItemResId;
    /**
     * Layout inflater which is used to inflate new views from files.
     */
    private LayoutInflater mInflater;

    /**
     * @param context  The context.
     * @param myData   The list of items which should be displayed.
     * @param headerResId The resource id of the layout file for the header views.
     * @param itemResId   The resource id of the layout file for the item views.
     */
    public NewsGridAdapter(Context context, ArrayList<Object> myData, int headerResId, int itemResId) {
        // Both constructors go straight to init, which keeps the list, the item layout id and an
        // inflater from context.
        init(context, myData, headerResId, itemResId);
    }

    public NewsGridAdapter(Context context, Object[] items, int headerResId, int itemResId) {
        // Arrays.asList gives a fixed-size list backed by the given array.
        init(context, Arrays.asList(items), headerResId, itemResId);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Prevent the user from selecting items.
        return false;
    }

    @Override
    public int getCount() {
        // mItems must not be null.
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as id, so ids change when items shift.
        return position;
    }
    /**
     * Set from the position on every getView call, so even and odd items keep their stripe colors
     * whatever the order of the calls.
     */
    private int rowItem = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Views are looked up once and cached in the ViewHolder set as the tag; the typeface
            // is set here only, as it is the same for every row.
            convertView = mInflater.inflate(mItemResId, parent, false);
            holder = new ViewHolder();

            holder.description = (TextView) convertView.findViewById(R.id.description);
            LhachTypeFace.setOoredooLight(holder.description);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            LhachTypeFace.setOoredooLight(holder.date);

            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.support = (FrameLayout) convertView.findViewById(R.id.support);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position 0 gets news_bg_tran and position 3 gets news_bg; values written after each
        // choice are replaced on the next call.
        rowItem = position % 2;
        if (rowItem == 0) {
            holder.support.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.news_bg_tran));
            rowItem = 1;
        } else {
            holder.support.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.news_bg));
            rowItem = 0;
        }
        // Throws ClassCastException if the item is not a News.
        News mNews = (News) getItem(position);
        String title, date;
        // Only "fr" selects the French title and date; any other locale uses the Arabic ones.
        if (Languages.myLocale.equals("fr")) {

            title = mNews.getTitleFR();
            date = mNews.getDateFR();
        } else {
            title = mNews.getTitleAR();
            date = mNews.getDateAR();
        }
        // Titles may hold HTML markup, so they are parsed into styled text.
        holder.description.setText(Html.fromHtml(title));

        // Concatenating with the tab turns the parsed date into a plain String: tags are stripped
        // and entities decoded, with the tab as an indent.
        holder.date.setText("\t" + Html.fromHtml(date));

        // The image URL goes to ImageLoader, which shows news_vide while loading, for an empty URI
        // and on failure.
        imageLoader.displayImage(mNews.getUrl_Image(), holder.img, options,
                animateFirstListener);

        // A new flyin animation is loaded for every bind, so recycled rows animate again each time
        // they scroll into view.
        Animation anim = AnimationUtils.loadAnimation(holder.date.getContext().getApplicationContext(), R.anim.flyin);
        convertView.setAnimation(anim);

        anim.start();

        return convertView;
    }

    private void init(Context context, List<Object> list, int headerResId, int itemResId) {
        mItems = list;
        mItemResId = itemResId;
        mInflater = LayoutInflater.from(context);
        // initialization of the imageload
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.news_vide)
                .showImageForEmptyUri(R.drawable.news_vide)
                .showImageOnFail(R.drawable.news_vide).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        // options cache in memory and on disk and use a corner radius of zero; init then
        // configures the shared loader from the application context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context
                .getApplicationContext()));
    }

    protected class HeaderViewHolder {
        public TextView textView;
    }

    /**
     * Caches the background frame, the two text views and the image of one news card.
     */
    protected class ViewHolder {
        public FrameLayout support;

        public TextView date, description;
        public ImageView img;
    }
}
