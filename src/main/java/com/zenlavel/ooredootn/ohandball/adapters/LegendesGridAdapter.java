/*
 * Binds Legende items to grid cells, each showing a localized title over a remote image that
 * Universal Image Loader fetches and caches. init builds the display options and initialises the
 * shared ImageLoader singleton with a default configuration. getView then reuses both for every
 * cell. Each bound cell also gets a background chosen by position and replays the flyin animation.
 */
package com.zenlavel.ooredootn.ohandball.adapters;

import android.content.Context;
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
import com.zenlavel.ooredootn.ohandball.model.Legende;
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

public class LegendesGridAdapter extends BaseAdapter {

    protected static final String TAG = LegendesGridAdapter.class.getSimpleName();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options;
    /**
     * One listener instance is shared by every displayImage call made by this adapter.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private List<Legende> mItems;
    private int mItemResId;
    private LayoutInflater mInflater;
    /**
     * Scratch value for getView's even/odd choice. It is assigned from the position at the start
     * of each use, so the value left between calls is never read.
     */
    private int rowItem = 0;


    public LegendesGridAdapter(Context context, ArrayList<Legende> myData, int headerResId, int itemResId) {
        init(context, myData, headerResId, itemResId);
    }

    public LegendesGridAdapter(Context context, Legende[] items, int headerResId, int itemResId) {
        init(context, Arrays.asList(items), headerResId, itemResId);
    }

    private void init(Context context, List<Legende> items, int headerResId, int itemResId) {
        mItems = items;
        mItemResId = itemResId;
        mInflater = LayoutInflater.from(context);

        // The same placeholder, equipe_vide, shows while loading, for an empty URL and on failure.
        // Images are cached in memory and on disk, EXIF orientation is honoured, and a corner
        // radius of 0 leaves them square.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.equipe_vide)
                .showImageForEmptyUri(R.drawable.equipe_vide)
                .showImageOnFail(R.drawable.equipe_vide)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();

        // Initialises the process-wide singleton from the application context rather than the
        // passed context, which may be a shorter-lived activity.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Legende getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per inflation and kept in the holder, so a recycled cell
        // skips findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(mItemResId, parent, false);
            holder = new ViewHolder();
            holder.titre = (TextView) convertView.findViewById(R.id.titre);
            LhachTypeFace.setOoredooLight(holder.titre);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.support = (FrameLayout) convertView.findViewById(R.id.support);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Backgrounds alternate by position, so a cell keeps its colour when scrolled back or
        // rebound.
        rowItem = position % 2;
        if (rowItem == 0) {
            // Position 4 gives 0 and news_bg_tran; position 5 gives 1 and news_bg.
            holder.support.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.news_bg_tran));
            rowItem = 1;
        } else {
            holder.support.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.news_bg));
            rowItem = 0;
        }

        String title;
        Legende mLegende = getItem(position);
        // Any locale other than "fr" falls back to the Arabic title.
        if (Languages.myLocale.equals("fr")) {
            title = mLegende.getTitrefr();
        } else {
            title = mLegende.getTitrear();
        }
        holder.titre.setText(title);
        // Loads asynchronously into the ImageView. A recycled view is pointed at the new URL, and
        // equipe_vide shows until that image arrives.
        imageLoader.displayImage(mLegende.getLegende_url(), holder.img, options, animateFirstListener);

        // A new animation is loaded and started on every bind, recycled cells included, so
        // scrolling back to a cell plays the fly-in again.
        Animation anim = AnimationUtils.loadAnimation(holder.support.getContext().getApplicationContext(),
                R.anim.flyin);

        convertView.setAnimation(anim);
        anim.start();

        return convertView;
    }

    protected class HeaderViewHolder {
        public TextView textView;
    }

    protected class ViewHolder {
        public TextView titre;
        public ImageView img;
        public FrameLayout support;
    }

}
