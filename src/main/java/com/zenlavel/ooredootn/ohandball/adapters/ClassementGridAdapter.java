/*
 * Feeds a sticky-header grid with standings rows of Classement items. getHeaderId and
 * getHeaderView both use the item's group name in the current language, so items are grouped and
 * titled by group. Each row shows the team name, the stat columns and a flag. A stat is written
 * only when its string does not contain "null". To find the flag URL, each bind reads equipes.json
 * through LocallyFiles and looks up the team with Equipe.getEquipesByID. init stores the list and
 * the layout ids, builds the flag options and configures the shared ImageLoader.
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
import com.zenlavel.ooredootn.ohandball.model.Classement;
import com.zenlavel.ooredootn.ohandball.model.Equipe;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LhachTypeFace;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassementGridAdapter<T> extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter {

	protected static final String TAG = ClassementGridAdapter.class
			.getSimpleName();

	protected class ViewHolder {
		public TextView tv_equipe_name;
		public TextView tv_jj;
		public TextView tv_g;
		public TextView tv_n;
		public TextView tv_p;
		public TextView tv_bp;
		public TextView tv_bc;
		public TextView tv_plus_s;
		public TextView tv_pts;
		public ImageView flag_img;
		public LinearLayout support;
	}

	protected class HeaderViewHolder {
		public TextView groupe_name;
	}

	private LayoutInflater mInflater;
	private List<Classement> mItems;
	private int mHeaderResId;
	private int mItemResId;

	/**
	 * Set before init in both constructors, because init reads it to configure the ImageLoader.
	 * Reversing the order would leave it null there.
	 */
	private Context mContext;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public ClassementGridAdapter(Context context, ArrayList<Classement> myData,
			int headerResId, int itemResId) {
		mContext = context;
		init(context, myData, headerResId, itemResId);
	}

	public ClassementGridAdapter(Context context, Classement[] items,
			int headerResId, int itemResId) {
		mContext = context;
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
	public String getHeaderId(int position) {
		Classement item = getItem(position);
		String value = null;
		if (item instanceof Classement) {
			if (Languages.myLocale.equals("fr")) {
				value = item.getGroupeNamefr();
			} else {
				value = item.getGroupeNamear();
			}

		} else {
			value = item.toString();
		}
		return value;
	}

	/**
	 * Suppresses the unchecked warning from casting the tag to the inner class of this generic
	 * type.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		ClassementGridAdapter<T>.HeaderViewHolder holder;

		// The header view is recycled the same way as item rows, with its holder stored in the
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(mHeaderResId, parent, false);
			holder = new HeaderViewHolder();
			holder.groupe_name = (TextView) convertView
					.findViewById(R.id.groupe_name);
			convertView.setTag(holder);
		} else {
			holder = (ClassementGridAdapter<T>.HeaderViewHolder) convertView
					.getTag();
		}
		Classement item = getItem(position);

		String string = "";
		if (Languages.myLocale.equals("fr")) {
			string = item.getGroupeNamefr();
		} else {
			string = item.getGroupeNamear();
		}
		holder.groupe_name.setText(string);
		// Applied on every bind, including recycled header views.
		LhachTypeFace.setHeaderTypeFace(holder.groupe_name);
		return convertView;
	}

	@Override
	public Classement getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassementGridAdapter<T>.ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(mItemResId, parent, false);

			holder = new ViewHolder();
			holder.tv_equipe_name = (TextView) convertView
					.findViewById(R.id.equipe_name);
			holder.tv_jj = (TextView) convertView.findViewById(R.id.tv_jj);
			holder.tv_g = (TextView) convertView.findViewById(R.id.tv_g);
			holder.tv_n = (TextView) convertView.findViewById(R.id.tv_n);
			holder.tv_p = (TextView) convertView.findViewById(R.id.tv_p);
			holder.tv_bp = (TextView) convertView.findViewById(R.id.tv_bp);
			holder.tv_bc = (TextView) convertView.findViewById(R.id.tv_bc);
			holder.tv_plus_s = (TextView) convertView
					.findViewById(R.id.tv_plus_s);
			holder.tv_pts = (TextView) convertView.findViewById(R.id.tv_pts);
			// Only the team name gets the light typeface; the stat columns keep the font from the
			// layout.
			LhachTypeFace.setOoredooLight(holder.tv_equipe_name);
			holder.flag_img = (ImageView) convertView
					.findViewById(R.id.equipe_flag);
			holder.support = (LinearLayout) convertView
					.findViewById(R.id.support);
			convertView.setTag(holder);
		} else {
			holder = (ClassementGridAdapter<T>.ViewHolder) convertView.getTag();
		}
		Classement item = getItem(position);
		// A team id containing "null" would make the row view null, which the grid cannot display;
		// Classement.getListClassements leaves such entries out of the list.
		if (item.getId().contains("null")) {
			convertView = null;
		} else {
			// Each field is skipped when its text contains "null", so a recycled view keeps that
			// field's previous value. The name check looks only at the French name, even when the
			// Arabic name is shown.
			if (!item.getNamefr().contains("null")) {
				if (Languages.myLocale.equals("fr")) {
					holder.tv_equipe_name.setText(item.getNamefr());
				} else {
					holder.tv_equipe_name.setText(item.getNamear());
				}
			}
			if (!item.getJ().contains("null")) {
				holder.tv_jj.setText(item.getJ());
			}
			if (!item.getG().contains("null")) {
				holder.tv_g.setText(item.getG());
			}
			if (!item.getN().contains("null")) {
				holder.tv_n.setText(item.getN());
			}
			if (!item.getP().contains("null")) {
				holder.tv_p.setText(item.getP());
			}
			if (!item.getBp().contains("null")) {
				holder.tv_bp.setText(item.getBp());
			}
			if (!item.getBc().contains("null")) {
				holder.tv_bc.setText(item.getBc());
			}
			// tv_plus_s is written only when the points are valid; its own value is not checked
			// for "null".
			if (!item.getPts().contains("null")) {
				holder.tv_pts.setText(item.getPts());
				holder.tv_plus_s.setText(item.getPlus_s());
			}
			// The team file is read and parsed again for every row that is bound.
			LocallyFiles mFiles = new LocallyFiles(holder.tv_pts.getContext());
			 JSONObject equipes = null;
	         try {
	             equipes = new JSONObject(
	                     mFiles.getFileContentText("equipes.json"));
	         } catch (JSONException e) {
	             // If parsing fails, equipes stays null and the null is still passed to the lookup
	             // below.
	             e.printStackTrace();
	         }
			Equipe mEquipe =Equipe.getEquipesByID(item.getId(), equipes);
			// When no team matches, displayImage is not called and the recycled view keeps the
			// flag it showed before.
			if(mEquipe!=null){
				imageLoader.displayImage(mEquipe.getUrl_flag(), holder.flag_img,
						options, animateFirstListener);
			}
		}
		return convertView;
	}

	protected DisplayImageOptions options;

	private void init(Context context, List<Classement> list, int headerResId,
			int itemResId) {
		mItems = list;
		mHeaderResId = headerResId;
		mItemResId = itemResId;
		mInflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.flag_vide)
				.showImageForEmptyUri(R.drawable.flag_vide)
				.showImageOnFail(R.drawable.flag_vide).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		// Uses mContext, which the constructors set before calling init.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext
				.getApplicationContext()));
	}

}
