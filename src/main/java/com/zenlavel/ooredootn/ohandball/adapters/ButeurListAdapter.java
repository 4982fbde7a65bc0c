/*
 * Supplies a list with Buteur rows. Each row shows the player's name in the current language, a
 * goal count label, the rank after a "#", a circular player picture and a flag, both loaded
 * asynchronously by Universal Image Loader. Item views are recycled through a ViewHolder kept in
 * the view tag, so view lookups and typeface setup happen only when a row is first inflated. init,
 * called from both constructors, builds the two image option sets and configures the shared
 * ImageLoader before getView can use them. Each item's row number picks its background shade.
 */
package com.zenlavel.ooredootn.ohandball.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.imageloader.AnimateFirstDisplayListener;
import com.zenlavel.ooredootn.ohandball.imageloader.CircleBitmapDisplayer;
import com.zenlavel.ooredootn.ohandball.model.Buteur;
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

public class ButeurListAdapter extends BaseAdapter {

	protected static final String TAG = ButeurListAdapter.class.getSimpleName();

	/**
	 * Caches the child views of one inflated row and is stored as that view's tag, so recycled
	 * rows skip findViewById.
	 */
	protected class ViewHolder {
		public TextView player_name;
		public TextView player_rank;
		public TextView player_buts;
		public ImageView player_img;
		public ImageView flag_img;
		public LinearLayout support;
	}

	protected class HeaderViewHolder {
		public TextView textView;
	}

	private LayoutInflater mInflater;
	private List<Buteur> mItems;
	/**
	 * Layout inflated for every row; the header layout id given to the constructors is not kept.
	 */
	private int mItemResId;

	/**
	 * Process-wide singleton, also used by the other adapters; init configures it.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public ButeurListAdapter(Context context, ArrayList<Buteur> myData,
			int headerResId, int itemResId) {
		init(context, myData, headerResId, itemResId);
	}

	/**
	 * Arrays.asList wraps the array in a fixed-size list backed by it, so later writes to the
	 * array show up in the adapter.
	 */
	public ButeurListAdapter(Context context, Buteur[] items, int headerResId,
			int itemResId) {
		init(context, Arrays.asList(items), headerResId, itemResId);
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
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(mItemResId, parent, false);

			holder = new ViewHolder();
			holder.player_name = (TextView) convertView
					.findViewById(R.id.player_name);
			// Typefaces are set only at inflation; a recycled view keeps them.
			LhachTypeFace.setOoredooLight(holder.player_name);
			holder.player_rank = (TextView) convertView
					.findViewById(R.id.player_rank);
			LhachTypeFace.setOoredooLight(holder.player_rank);
			holder.player_buts = (TextView) convertView
					.findViewById(R.id.player_buts);
			LhachTypeFace.setOoredooLight(holder.player_buts);
			holder.player_img = (ImageView) convertView
					.findViewById(R.id.player_img);
			holder.flag_img = (ImageView) convertView
					.findViewById(R.id.flag_img);
			holder.support = (LinearLayout) convertView
					.findViewById(R.id.support);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The backing list must hold only Buteur objects or this cast fails.
		Buteur mJoueur = (Buteur) getItem(position);

		// Row numbers 0 and 3 get the darker shade, 1 and 2 the lighter one. Any other value sets
		// nothing, so a recycled view keeps the colour of the row it last showed.
		if (mJoueur.getRowNbr() == 0 || mJoueur.getRowNbr() == 3) {
			holder.support.setBackgroundColor(Color.parseColor("#cce4e4e4"));
		} else if (mJoueur.getRowNbr() == 1 || mJoueur.getRowNbr() == 2) {
			holder.support.setBackgroundColor(Color.parseColor("#ccf5f5f5"));
		}
		// Only "fr" selects the French name; any other locale value shows the Arabic name. The
		// goal label is built the same way in both branches, e.g. 7 goals gives "<nbr_buts text> :
		// 7".
		if (Languages.myLocale.equals("fr")) {
			holder.player_name.setText(mJoueur.getNamefr());
			holder.player_buts.setText(holder.player_buts.getContext()
					.getResources().getString(R.string.nbr_buts)
					+ " : "
					+ mJoueur.getNbrbut());
		} else {
			holder.player_name.setText(mJoueur.getNamear());
			holder.player_buts.setText(holder.player_buts.getContext()
					.getResources().getString(R.string.nbr_buts)
					+ " : "
					+ mJoueur.getNbrbut());
		}

		// A rank of 5 is shown as "#5".
		holder.player_rank.setText("#" + mJoueur.getRank());
		// Player pictures use the circle displayer and reset the view before loading. Flags use
		// the square-cornered options.
		imageLoader.displayImage(mJoueur.getUrl_image(), holder.player_img,
				Roundedoptions, animateFirstListener);
		imageLoader.displayImage(mJoueur.getUrl_flag(), holder.flag_img,
				options, animateFirstListener);

		return convertView;
	}

	/**
	 * Both option sets are built in init, so they are ready before the first getView.
	 */
	protected DisplayImageOptions options;
	protected DisplayImageOptions Roundedoptions;

	private void init(Context context, List<Buteur> list, int headerResId,
			int itemResId) {
		mItems = list;
		mItemResId = itemResId;
		mInflater = LayoutInflater.from(context);

		Roundedoptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.joueur_vide)
				.showImageForEmptyUri(R.drawable.joueur_vide)
				.showImageOnFail(R.drawable.joueur_vide).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.resetViewBeforeLoading(true)
				.displayer(new CircleBitmapDisplayer(Color.BLACK, 2)).build();
		// RoundedBitmapDisplayer with radius 0 leaves flag corners square.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.flag_vide)
				.showImageForEmptyUri(R.drawable.flag_vide)
				.showImageOnFail(R.drawable.flag_vide).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		// Called on the shared singleton every time an adapter is built. Universal Image Loader
		// keeps the first configuration and ignores later init calls.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context
				.getApplicationContext()));
	}

}
