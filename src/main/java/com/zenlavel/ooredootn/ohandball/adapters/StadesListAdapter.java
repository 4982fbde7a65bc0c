/*
 * Lists stadiums: each row shows a stadium's name and address in the current language and its
 * picture loaded through the shared ImageLoader, on a fixed news_bg background. getView recycles
 * rows through a ViewHolder kept as the view's tag, stores the stadium id as the name view's tag,
 * and plays the push_left_in animation on every bind. init keeps the items, inflater and item
 * layout and configures ImageLoader with equipe_vide placeholders.
 */
package com.zenlavel.ooredootn.ohandball.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.imageloader.AnimateFirstDisplayListener;
import com.zenlavel.ooredootn.ohandball.model.Stade;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the other adapters, items are typed as Stade, so the cast in getView cannot fail for list
 * contents.
 */
public class StadesListAdapter extends BaseAdapter {
    protected static final String TAG = StadesListAdapter.class.getSimpleName();

    protected DisplayImageOptions options;
    /**
     * ImageLoader is a process-wide singleton shared with the other adapters; init configures it.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Contains all list items.
     */
    private List<Stade> mItems;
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
    public StadesListAdapter(Context context, ArrayList<Stade> myData, int headerResId, int itemResId) {
        // Both constructors go straight to init with the list, the layout ids and the context.
        init(context, myData, headerResId, itemResId);
    }

    public StadesListAdapter(Context context, Stade[] items, int headerResId, int itemResId) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Views are looked up once and cached in the ViewHolder set as the tag; recycled rows
            // reuse it through getTag.
            convertView = mInflater.inflate(mItemResId, parent, false);
            holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.city_name = (TextView) convertView.findViewById(R.id.city_name);
            holder.stade_img = (ImageView) convertView.findViewById(R.id.img);
            holder.support = (LinearLayout) convertView.findViewById(R.id.support);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every row gets the same news_bg color, so the background does not depend on position.
        holder.support.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.news_bg));

        Stade mStade = (Stade) getItem(position);
        if (Languages.myLocale.equals("fr")) {

            // The stadium id is stored as the name view's tag in both languages, so code holding
            // the name view can find the stadium; only "fr" selects French text, any other locale
            // Arabic.
            holder.name.setTag(mStade.getId());
            holder.name.setText(mStade.getDesignationfr());
            holder.city_name.setText(mStade.getAdressefr());

        } else {
            holder.name.setTag(mStade.getId());
            holder.name.setText(mStade.getDesignationar());
            holder.city_name.setText(mStade.getAdressear());
        }
        // ImageLoader shows equipe_vide while loading, for an empty URI and on failure.
        imageLoader.displayImage(mStade.getStade_url(), holder.stade_img, options,
                animateFirstListener);
            // push_left_in is loaded and started on every bind, so recycled rows slide in again
            // each time they are shown.
            Animation animation= AnimationUtils.loadAnimation(holder.name.getContext(), R.anim.push_left_in);
            convertView.startAnimation(animation);

        return convertView;
    }

    private void init(Context context, List<Stade> list, int headerResId, int itemResId) {
        // The header layout id is accepted for a signature matching the other adapters; only the
        // item layout id is kept.
        mItems = list;
        mItemResId = itemResId;
        mInflater = LayoutInflater.from(context);
        // initialization of the imageload
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.equipe_vide)
                .showImageForEmptyUri(R.drawable.equipe_vide)
                .showImageOnFail(R.drawable.equipe_vide).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0))

                .build();
        // options cache in memory and on disk and use a corner radius of zero; init then
        // configures the shared loader from the application context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context
                .getApplicationContext()));
    }

    protected class HeaderViewHolder {
        public TextView textView;
    }

    /**
     * Caches the background layout, name and city text views and the stadium image of one row.
     */
    protected class ViewHolder {
        public LinearLayout support;

        public TextView name, city_name;
        public ImageView stade_img;
    }
}
