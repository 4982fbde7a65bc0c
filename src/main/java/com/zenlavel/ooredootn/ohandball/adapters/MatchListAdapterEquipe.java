/*
 * Lists Match items in a grid with sticky headers keyed by each match's localized description.
 * Each row shows team names, score or kick-off hour, the shoot-out line, state, date, stadium and
 * both team flags. Flags are resolved on every bind by reading equipes.json through LocallyFiles,
 * looking up each team id and passing the flag URL to Universal Image Loader. mContext must be set
 * before init runs, since init reads it, and setData can later swap the list. Header methods
 * accept non-Match items through toString, but getView casts every item to Match.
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
import com.zenlavel.ooredootn.ohandball.model.Equipe;
import com.zenlavel.ooredootn.ohandball.model.Match;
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

public class MatchListAdapterEquipe extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    protected static final String TAG = MatchListAdapterEquipe.class.getSimpleName();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Used for resources, drawables and LocallyFiles in getView, and read by init.
     */
    private Context mContext;
    private List<Object> mItems;
    private int mHeaderResId, mItemResId;
    private LayoutInflater mInflater;

    /**
     * mContext is assigned before init is called because init dereferences it; reversing these two
     * steps would throw a NullPointerException.
     */
    public MatchListAdapterEquipe(Context context, ArrayList<Object> myData, int headerResId, int itemResId) {
        mContext = context;

        init(context, myData, headerResId, itemResId);
    }

    public MatchListAdapterEquipe(Context context, Object[] items, int headerResId, int itemResId) {
        mContext = context;
        init(context, Arrays.asList(items), headerResId, itemResId);
    }

    /**
     * Only replaces the list reference. getCount, getItem and the header methods see the new list
     * from their next call, and nothing here redraws rows already on screen.
     */
    public void setData(List<Object> data) {
        this.mItems = data;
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
        String value;
        Object item = getItem(position);
        // With myLocale "fr" a Match yields its French description. A non-Match item, such as a
        // String, uses its own toString as the header key.
        if (item instanceof Match) {
            if (Languages.myLocale.equals("fr")) {
                value = ((Match) item).getDescriptionfr();
            } else {
                value = ((Match) item).getDescriptionar();
            }
        } else {
            value = item.toString();
        }
        return value;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(mHeaderResId, parent, false);
            holder = new HeaderViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textSeparator);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Repeats getHeaderId's choice of text, so the displayed header matches its key.
        Object item = getItem(position);
        CharSequence string;
        if (item instanceof Match) {
            if (Languages.myLocale.equals("fr"))
                string = ((Match) item).getDescriptionfr();
            else
                string = ((Match) item).getDescriptionar();
        } else {
            string = item.toString();
        }
        holder.textView.setText(string);
        LhachTypeFace.setHeaderTypeFace(holder.textView);

        return convertView;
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
        // Child lookups, typefaces and the black team-name colour happen only at inflation,
        // because a recycled row keeps all of them.
        if (convertView == null) {
            convertView = mInflater.inflate(mItemResId, parent, false);
            holder = new ViewHolder();
            holder.name_equipe1 = (TextView) convertView.findViewById(R.id.name_eq1);
            holder.penalty = (TextView) convertView.findViewById(R.id.penalty);
            holder.name_equipe2 = (TextView) convertView.findViewById(R.id.name_eq2);
            holder.score_equipe1 = (TextView) convertView.findViewById(R.id.score_equipe1);
            holder.score_equipe2 = (TextView) convertView.findViewById(R.id.score_equipe2);
            holder.etat = (TextView) convertView.findViewById(R.id.etat);
            holder.hour = (TextView) convertView.findViewById(R.id.hour);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.stade_name = (TextView) convertView.findViewById(R.id.stade_name);
            holder.support = (LinearLayout) convertView.findViewById(R.id.support);
            holder.support_score = (LinearLayout) convertView.findViewById(R.id.support_score);
            holder.flag_img_equipe1 = (ImageView) convertView.findViewById(R.id.flag_img_eq1);
            holder.flag_img_equipe2 = (ImageView) convertView.findViewById(R.id.flag_img_eq2);
            LhachTypeFace.setOoredooLight(holder.name_equipe1);
            LhachTypeFace.setOoredooLight(holder.name_equipe2);
            LhachTypeFace.setOoredooLight(holder.stade_name);
            LhachTypeFace.setOoredooLight(holder.etat);
            LhachTypeFace.setOoredooLight(holder.date);
            holder.name_equipe1.setTextColor(Color.BLACK);
            holder.name_equipe2.setTextColor(Color.BLACK);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Even positions get match_item_bg_first and odd ones match_item_bg_seconde. The
        // background is set on every bind, so a recycled row takes the colour of its new position.
        if (position % 2 == 0) {
            holder.support.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.match_item_bg_first));
        } else {
            holder.support.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.match_item_bg_seconde));
        }
        String name_eq1, name_eq2, stade_name, date, etat;
        Match item = (Match) getItem(position);
        if (Languages.myLocale.equals("fr")) {
            name_eq1 = item.getEquipe1_nameFr();
            name_eq2 = item.getEquipe2_nameFr();
            stade_name = item.getStade_name_fr();
            // Builds "<date> - <hour>", joining the localized date and the shared hour with a
            // spaced dash.
            date = item.getDatefr() + " - " + item.getHeure();
            etat = item.getEtatMatchFR();
        } else {
            name_eq1 = item.getEquipe1_nameAr();
            name_eq2 = item.getEquipe2_nameAr();
            stade_name = item.getStade_name_ar();
            date = item.getDatear() + " - " + item.getHeure();
            etat = item.getEtatMatchAR();
        }

        // A state of exactly "-1" shows the hour and hides the score block, and any other state
        // does the reverse. Both branches set both views, which keeps a recycled row consistent.
        if (item.getEtatmatch().equals("-1")) {
            holder.hour.setVisibility(View.VISIBLE);
            holder.support_score.setVisibility(View.GONE);
        } else {
            holder.hour.setVisibility(View.GONE);
            holder.support_score.setVisibility(View.VISIBLE);
        }

        // The penalty line is hidden when both shoot-out counts are "0", and shown again otherwise.
        if (item.getTirs_equipe1().equals("0") && item.getTirs_equipe2().equals("0")) {
            holder.penalty.setVisibility(View.GONE);
        } else {
            holder.penalty.setVisibility(View.VISIBLE);
            // Counts "5" and "4" display as "5 - 4".
            holder.penalty.setText(item.getTirs_equipe1() + " - " + item.getTirs_equipe2());
        }

        holder.hour.setText(item.getHeure());
        holder.name_equipe1.setText(name_eq1);
        holder.name_equipe2.setText(name_eq2);
        holder.score_equipe1.setText(item.getScore_equipe1());
        holder.score_equipe2.setText(item.getScore_equipe2());
        // The state text is cleared, then set only for played matches with a real value, that is,
        // not the literal string "null".
        holder.etat.setText("");
        // This check uses contains, so any state holding "-1", not only "-1" itself, leaves the
        // text empty.
        if (!etat.equals("null") && !item.getEtatmatch().contains("-1")) {
            holder.etat.setText(etat);
        }
        // The match id is attached as this view's tag, replacing any id left by a recycled row.
        holder.etat.setTag(item.getId());
        holder.date.setText(date);
        holder.stade_name.setText(stade_name);

        // The teams file is read and parsed again on every bind.
        LocallyFiles mFiles = new LocallyFiles(mContext);

        try {
            JSONObject equipesjson = new JSONObject(mFiles.getFileContentText("equipes.json"));
            Equipe equipe1 = Equipe.getEquipesByID(item.getId_equipe1(), equipesjson);
            Equipe equipe2 = Equipe.getEquipesByID(item.getId_equipe2(), equipesjson);

            // A team missing from the file gets an empty URL. The options map that URL to
            // flag_vide, which also clears the flag a recycled row showed.
            if (equipe1 != null)
                imageLoader.displayImage(equipe1.getUrl_flag(), holder.flag_img_equipe1, options, animateFirstListener);
            else
                imageLoader.displayImage("", holder.flag_img_equipe1, options, animateFirstListener);

            if (equipe2 != null)
                imageLoader.displayImage(equipe2.getUrl_flag(), holder.flag_img_equipe2, options, animateFirstListener);
            else
                imageLoader.displayImage("", holder.flag_img_equipe2, options, animateFirstListener);

        } catch (JSONException e) {
            // If the file fails to parse, neither flag view is bound on this call, so each keeps
            // the image it last showed.
            e.printStackTrace();
        }

        return convertView;
    }

    private void init(Context context, List<Object> items, int headerResId, int itemResId) {
        mItems = items;
        mHeaderResId = headerResId;
        mItemResId = itemResId;
        mInflater = LayoutInflater.from(context);

        // flag_vide is used while loading, for an empty URL and on failure; caching and square
        // corners are set as in LegendesGridAdapter.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.flag_vide)
                .showImageForEmptyUri(R.drawable.flag_vide)
                .showImageOnFail(R.drawable.flag_vide)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();

        // Reads mContext, which is why both constructors assign it before calling init.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext.getApplicationContext()));
    }

    protected class HeaderViewHolder {
        public TextView textView;
    }

    /**
     * Holds every row view so getView can rebind a recycled row without calling findViewById.
     */
    protected class ViewHolder {
        public TextView name_equipe1;
        public TextView name_equipe2;
        public TextView score_equipe1;
        public TextView score_equipe2;
        public TextView etat;
        public TextView hour;
        public TextView date;
        public TextView penalty;
        public TextView stade_name;
        public LinearLayout support, support_score;
        private ImageView flag_img_equipe1;
        private ImageView flag_img_equipe2;
    }
}
