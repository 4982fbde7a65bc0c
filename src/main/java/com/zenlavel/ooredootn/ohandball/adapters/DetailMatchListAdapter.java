/*
 * Renders a match's event feed from a list of DetailMatch items. A row shows the minute played,
 * any added time, the description in the current language and an icon for the event kind. For
 * items of type "1", the row instead shows an image loaded through the shared ImageLoader in place
 * of the comment block. Rows alternate between two background drawables using the rowItem toggle,
 * which flips on each getView call. Views are recycled through a ViewHolder kept in the tag. init
 * stores the list and the item layout and configures the loader.
 */
package com.zenlavel.ooredootn.ohandball.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.imageloader.AnimateFirstDisplayListener;
import com.zenlavel.ooredootn.ohandball.model.DetailMatch;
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

public class DetailMatchListAdapter extends BaseAdapter {

	protected static final String TAG = DetailMatchListAdapter.class.getSimpleName();
	
	/**
	 * Holds both the comment block and the image block of a row; getView shows one of the two.
	 */
	protected class ViewHolder {
		public TextView over_times;
		public TextView minutes;
		public TextView comment;
		public ImageView img;
		public ImageView pub_img;
		public LinearLayout support;
		public LinearLayout support_pub;
		public LinearLayout support_comment;
	}

	protected class HeaderViewHolder {
		public TextView textView;
	}

	private LayoutInflater mInflater;
	/**
	 * Typed as Object, but getView casts every item to DetailMatch, so any other element throws
	 * ClassCastException.
	 */
	private List<Object> mItems;
	private int mItemResId;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	/**
	 * Toggle shared by all getView calls: 0 means the next row gets bg_comment_first, 1 means
	 * bg_comment_seconde. The shade follows call order, not position. Binding positions 0, 1 and 2
	 * in turn gives first, second, first; rebinding position 1 then gives whatever the toggle
	 * holds at that moment.
	 */
	private int rowItem = 0;


	public DetailMatchListAdapter(Context context,ArrayList<Object> myData,
			int headerResId, int itemResId) {
		init(context, myData, headerResId, itemResId);
	}

	public DetailMatchListAdapter(Context context, Object[] items, int headerResId,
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(mItemResId, parent, false);

			holder = new ViewHolder();
			holder.over_times = (TextView) convertView.findViewById(R.id.over_times);
			holder.minutes = (TextView) convertView.findViewById(R.id.minutes);
			holder.comment = (TextView) convertView.findViewById(R.id.comment);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.pub_img = (ImageView) convertView.findViewById(R.id.pub_img);
			LhachTypeFace.setOoredooLight(holder.over_times);
			LhachTypeFace.setOoredooLight(holder.minutes);
			LhachTypeFace.setOoredooLight(holder.comment);
			holder.support = (LinearLayout) convertView.findViewById(R.id.support);
			holder.support_comment = (LinearLayout) convertView.findViewById(R.id.support_comment);
			holder.support_pub = (LinearLayout) convertView.findViewById(R.id.support_pub);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (rowItem == 0) {
			holder.support.setBackgroundDrawable(holder.support.getResources().getDrawable(R.drawable.bg_comment_first));
			rowItem = 1;
		}
		else
		{
			holder.support.setBackgroundDrawable(holder.support.getResources().getDrawable(R.drawable.bg_comment_seconde));
			rowItem = 0;
		}
		DetailMatch mDetailMatch = (DetailMatch) getItem(position);
		
		String cmnt ;
		if (Languages.myLocale.equals("fr")) {
			cmnt = mDetailMatch.getDescriptionfr();
		} else {
			cmnt = mDetailMatch.getDescriptionar();
		}
		// Added time "0" hides the field; "2" shows "+2". Visibility is set in both branches
		// because a recycled view may carry the other state.
		if(mDetailMatch.getMinutePlus().equals("0")){
			holder.over_times.setVisibility(View.GONE);
		}else{
			holder.over_times.setText("+"+mDetailMatch.getMinutePlus());
			holder.over_times.setVisibility(View.VISIBLE);
		}
		holder.minutes.setText(mDetailMatch.getMinuteJouee());
		holder.comment.setText(cmnt);
		
		// Type "1" hides the comment block and shows the image block; every other type does the
		// reverse.
		if(mDetailMatch.getType().equals("1")){
			holder.support_comment.setVisibility(View.GONE);
			holder.support_pub.setVisibility(View.VISIBLE);
			imageLoader.displayImage(mDetailMatch.getPub_url(), holder.pub_img, options,animateFirstListener );
		}else{
			holder.support_comment.setVisibility(View.VISIBLE);
			holder.support_pub.setVisibility(View.GONE);
			// The first event field that is not "0" picks the icon, tested in this order: yellow
			// card, red card, goal, injury, substitution, penalty, two minutes. An item with
			// yellow card "1" and goal "1" shows carton_jaune.
			if(!mDetailMatch.getCarteJaune().equals("0")){
				holder.img.setVisibility(View.VISIBLE);
				holder.img.setBackgroundDrawable(holder.img.getContext().getResources().getDrawable(R.drawable.carton_jaune));
			}else if(!mDetailMatch.getCarteRouge().equals("0")){
				holder.img.setVisibility(View.VISIBLE);
				holder.img.setBackgroundDrawable(holder.img.getContext().getResources().getDrawable(R.drawable.carton_rouge));
			}else if(!mDetailMatch.getBut().equals("0")){
				holder.img.setVisibility(View.VISIBLE);
				holder.img.setBackgroundDrawable(holder.img.getContext().getResources().getDrawable(R.drawable.but));
			}else if(!mDetailMatch.getBlessure().equals("0")){
				holder.img.setVisibility(View.VISIBLE);
				holder.img.setBackgroundDrawable(holder.img.getContext().getResources().getDrawable(R.drawable.blessure));
			}else if(!mDetailMatch.getRemplacement().equals("0")){
				holder.img.setVisibility(View.VISIBLE);
				holder.img.setBackgroundDrawable(holder.img.getContext().getResources().getDrawable(R.drawable.remplacement));
			}else if(!mDetailMatch.getPenalty().equals("0")){
				holder.img.setVisibility(View.VISIBLE);
				holder.img.setBackgroundDrawable(holder.img.getContext().getResources().getDrawable(R.drawable.penalty));
			}else if(!mDetailMatch.getDeuxMinutes().equals("0")){
				holder.img.setVisibility(View.VISIBLE);
				holder.img.setBackgroundDrawable(holder.img.getContext().getResources().getDrawable(R.drawable.deuxminute));
			}else{
				// When no event field is set, the icon is hidden so a recycled row does not keep
				// an old one.
				holder.img.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	protected DisplayImageOptions options;

	private void init(Context context, List<Object> list, int headerResId,
			int itemResId) {
		mItems = list;
		mItemResId = itemResId;
		mInflater = LayoutInflater.from(context);

		// Image-block pictures fall back to equipe_vide while loading, when the URI is empty and
		// when loading fails.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.equipe_vide)
				.showImageForEmptyUri(R.drawable.equipe_vide)
				.showImageOnFail(R.drawable.equipe_vide)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		// Same shared-singleton init as in the other adapters; only the first configuration takes
		// effect.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context
				.getApplicationContext()));
	}

}
