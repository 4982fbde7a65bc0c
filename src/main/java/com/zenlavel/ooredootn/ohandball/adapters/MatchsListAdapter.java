/*
 * Feeds a sticky-header grid with match rows, grouped under headers built from each match's date
 * in the current language. The grid calls getHeaderId and getHeaderView to group and draw headers,
 * and getView to fill a recycled row layout through a ViewHolder with team names, stadium, group,
 * state, hour or score, penalty line and two flags. Text comes from the French getters when
 * Languages.myLocale is "fr" and from the Arabic getters for any other value. For each row,
 * getView reads the local equipes.json file and looks up both team ids to find the flag URLs,
 * which the shared ImageLoader displays with the options built in init.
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

/**
 * Items are held as plain Objects: the header methods accept any item through toString, while
 * getView casts every item to Match.
 */
public class MatchsListAdapter<T> extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    protected static final String TAG = MatchsListAdapter.class.getSimpleName();

    protected DisplayImageOptions options;
    /**
     * ImageLoader is a process-wide singleton; init configures it, and options sets the flag
     * placeholders used for each displayImage call.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Passed to every displayImage call in getView, so both flag images share one listener
     * instance.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Contains all list items.
     */
    private List<Object> mItems;
    /**
     * Resource id of the layout file for the header views.
     */
    private int mHeaderResId;
    /**
     * Resource id of the layout file for the item views.
     */
    private int mItemResId;
    /**
     * Layout inflater which is used to inflate new views from files.
     */
    private LayoutInflater mInflater;
    /**
     * Used in getView for drawables and in init for the application context, so it must be set
     * before init runs.
     */
    private Context mContext;
    /**
     * Match ids already met at an even position; ids are only added, so the list grows for the
     * adapter's whole life.
     */
    private List<String> seen = new ArrayList<String>();

    /**
     * @param context
     *            The context.
     * @param myData
     *            The list of items which should be displayed.
     * @param headerResId
     *            The resource id of the layout file for the header views.
     * @param itemResId
     *            The resource id of the layout file for the item views.
     */
    public MatchsListAdapter(Context context, ArrayList<Object> myData,
                             int headerResId, int itemResId) {
        mContext = context;
        // Assigning mContext first is needed: init builds the ImageLoader configuration from
        // mContext.getApplicationContext(), which would throw NullPointerException on a null
        // field.
        init(context, myData, headerResId, itemResId);
    }

    public MatchsListAdapter(Context context, Object[] items, int headerResId,
                             int itemResId) {
        mContext = context;
        // Arrays.asList gives a fixed-size list backed by the array, so writes to the array show
        // in the grid after a refresh.
        init(context, Arrays.asList(items), headerResId, itemResId);
    }

    public void setData(List<Object> data) {

        // The list is replaced by reference and nothing is notified here; the grid only shows the
        // new items after notifyDataSetChanged.
        this.mItems = data;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Prevent the user from selecting items.
        return false;
    }

    @Override
    public int getCount() {
        // mItems must not be null; both constructors and setData assign it directly.
        return mItems.size();
    }

    /**
     * Items whose ids are equal share a header, so two matches with the same French date under
     * locale "fr" fall under one header.
     */
    @Override
    public String getHeaderId(int position) {
        String headerName;
        Object item = getItem(position);
        if (item instanceof Match) {
            // Any locale other than "fr" takes the Arabic date, so "ar" and "en" both use
            // getDatear.
            if (Languages.myLocale.equals("fr"))
                headerName = ((Match) item).getDatefr();
            else
                headerName = ((Match) item).getDatear();
        } else {
            // Any non-Match item uses its toString as id; a null item throws NullPointerException
            // here.
            headerName = item.toString();
        }
        return headerName;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;

        // Inflating with parent and false gives the view the parent's layout params without
        // attaching it; the grid attaches it itself.
        if (convertView == null) {
            convertView = mInflater.inflate(mHeaderResId, parent, false);
            holder = new HeaderViewHolder();
            holder.textView = (TextView) convertView
                    .findViewById(R.id.textSeparator);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Builds the same text as getHeaderId, so each header label matches the id the grid
        // grouped by.
        Object item = getItem(position);
        CharSequence headerText;
        if (item instanceof Match) {
            if (Languages.myLocale.equals("fr"))
                headerText = ((Match) item).getDatefr();
            else
                headerText = ((Match) item).getDatear();
        } else {
            headerText = item.toString();
        }

        holder.textView.setText(headerText);
        // The header typeface is applied on every bind, recycled views included.
        LhachTypeFace.setHeaderTypeFace(holder.textView);
        return convertView;

    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Views are looked up once at inflation and kept in a ViewHolder set as the tag;
            // recycled rows reuse it through getTag.
            convertView = mInflater.inflate(mItemResId, parent, false);
            holder = new ViewHolder();

            holder.hour = (TextView) convertView.findViewById(R.id.hour);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.penalty = (TextView) convertView.findViewById(R.id.penalty);

            holder.name_equipe1 = (TextView) convertView.findViewById(R.id.name_eq1);
            holder.name_equipe2 = (TextView) convertView.findViewById(R.id.name_eq2);
            holder.score_equipe1 = (TextView) convertView.findViewById(R.id.score_equipe1);
            holder.score_equipe2 = (TextView) convertView.findViewById(R.id.score_equipe2);
            holder.etat = (TextView) convertView.findViewById(R.id.etat);
            holder.groupe_name = (TextView) convertView.findViewById(R.id.groupe_name);
            holder.stade_name = (TextView) convertView.findViewById(R.id.stade_name);
            holder.support = (LinearLayout) convertView.findViewById(R.id.support);
            holder.support_score = (LinearLayout) convertView.findViewById(R.id.support_score);
            holder.flag_img_equipe1 = (ImageView) convertView.findViewById(R.id.flag_img_eq1);
            holder.flag_img_equipe2 = (ImageView) convertView.findViewById(R.id.flag_img_eq2);

            // Typeface and black text are set only at inflation because they are the same for
            // every row; per-row colors are set on each bind below.
            LhachTypeFace.setOoredooLight(holder.name_equipe1);
            LhachTypeFace.setOoredooLight(holder.name_equipe2);
            LhachTypeFace.setOoredooLight(holder.groupe_name);
            LhachTypeFace.setOoredooLight(holder.stade_name);
            LhachTypeFace.setOoredooLight(holder.etat);
            holder.groupe_name.setTextColor(Color.BLACK);
            holder.name_equipe1.setTextColor(Color.BLACK);
            holder.name_equipe2.setTextColor(Color.BLACK);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Throws ClassCastException if the item at this position is not a Match.
        Match item = (Match) getItem(position);

        // Even positions use match_item_bg_first and odd ones match_item_bg_seconde: position 4
        // gives the first and position 5 the second.
        if (position % 2 == 0) {
            // The first time an id shows at an even position it is recorded in seen; both branches
            // set the same drawable.
            if (!seen.contains(item.getId())) {
                seen.add(item.getId());
                holder.support.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.match_item_bg_first));
            } else {
                holder.support.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.match_item_bg_first));
            }
        } else {
            holder.support.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.match_item_bg_seconde));

        }
        holder.support.setTag("1");

        String name_eq1, name_eq2, stade_name, groupe, etat;
        // Picks all five localized strings at once so the rest of getView is language-neutral.
        if (Languages.myLocale.equals("fr")) {

            name_eq1 = item.getEquipe1_nameFr();
            name_eq2 = item.getEquipe2_nameFr();
            stade_name = item.getStade_name_fr();
            groupe = item.getDescriptionfr();
            etat = item.getEtatMatchFR();
        } else {
            name_eq1 = item.getEquipe1_nameAr();
            name_eq2 = item.getEquipe2_nameAr();
            stade_name = item.getStade_name_ar();
            groupe = item.getDescriptionar();
            etat = item.getEtatMatchAR();
        }
        // State "-1" shows the kickoff hour and hides the score block; every other state hides the
        // hour and shows the score.
        if (item.getEtatmatch().equals("-1")) {

            holder.hour.setVisibility(View.VISIBLE);
            holder.support_score.setVisibility(View.GONE);
        } else {
            holder.hour.setVisibility(View.GONE);
            holder.support_score.setVisibility(View.VISIBLE);
        }
        // The penalty line is hidden only when both values are "0". For example, "3" and "2" shows
        // "3 - 2". A null getTirs_equipe1 throws on equals.
        if (item.getTirs_equipe1().equals("0") && "0".equals(item.getTirs_equipe2()))
            holder.penalty.setVisibility(View.GONE);
        else {
            holder.penalty.setVisibility(View.VISIBLE);

            holder.penalty.setText(item.getTirs_equipe1() + " - " + item.getTirs_equipe2());
        }
        holder.hour.setText(item.getHeure());
        holder.name_equipe1.setText(name_eq1);
        holder.name_equipe2.setText(name_eq2);
        holder.score_equipe1.setText(item.getScore_equipe1());
        holder.score_equipe2.setText(item.getScore_equipe2());
        // State "2" colors scores, penalty line, text and state in green, any other state in red;
        // both branches set all five so a recycled row drops its old colors.
        if (item.getEtatmatch().equals("2")) {
            holder.score_equipe1.setTextColor(holder.etat.getResources().getColor(
                    R.color.green));
            holder.score_equipe2.setTextColor(holder.etat.getResources().getColor(
                    R.color.green));
            holder.penalty.setTextColor(holder.etat.getResources().getColor(
                    R.color.green));
            holder.text.setTextColor(holder.etat.getResources().getColor(
                    R.color.green));

            holder.etat.setTextColor(holder.etat.getResources().getColor(
                    R.color.green));
        } else {
            holder.score_equipe1.setTextColor(holder.etat.getResources().getColor(
                    R.color.red));
            holder.score_equipe2.setTextColor(holder.etat.getResources().getColor(
                    R.color.red));
            holder.penalty.setTextColor(holder.etat.getResources().getColor(
                    R.color.red));
            holder.text.setTextColor(holder.etat.getResources().getColor(
                    R.color.red));
            holder.etat.setTextColor(holder.etat.getResources().getColor(
                    R.color.red));
        }
        // The state text is cleared, then set unless it is the literal string "null" or the match
        // has not started.
        holder.etat.setText("");
        if (!etat.equals("null") && !item.getEtatmatch().contains("-1"))
            holder.etat.setText(etat);
        // The match id is stored as the state view's tag, so code holding that view can find its
        // match.
        holder.etat.setTag(item.getId());

        holder.groupe_name.setText(groupe);
        holder.stade_name.setText(stade_name);
        // The teams file is read and parsed again for every row bound.
        LocallyFiles mFiles = new LocallyFiles(mContext);
        try {
            JSONObject equipesjson = new JSONObject(
                    mFiles.getFileContentText("equipes.json"));
            // Both lookups take the whole parsed JSON object and a team id; either may return
            // null.
            Equipe equipe1 = Equipe.getEquipesByID(item.getId_equipe1(),
                    equipesjson);
            Equipe equipe2 = Equipe.getEquipesByID(item.getId_equipe2(),
                    equipesjson);
            // When a team is missing, displayImage still runs with an empty URI so a recycled row
            // does not keep the previous flag; options show flag_vide for empty URIs.
            if (equipe1 != null)
                imageLoader.displayImage(equipe1.getUrl_flag(),
                        holder.flag_img_equipe1, options, animateFirstListener);
            else
                imageLoader.displayImage("", holder.flag_img_equipe1, options,
                        animateFirstListener);
            if (equipe2 != null)
                imageLoader.displayImage(equipe2.getUrl_flag(),
                        holder.flag_img_equipe2, options, animateFirstListener);
            else
                imageLoader.displayImage("", holder.flag_img_equipe2, options,
                        animateFirstListener);
        } catch (JSONException e) {
            // On a JSONException only the stack trace is printed, and neither flag image is
            // updated for this row.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Shared by both constructors; stores the items and layout ids, then configures image display.
     */
    private void init(Context context, List<Object> list, int headerResId,
                      int itemResId) {
        mItems = list;
        mHeaderResId = headerResId;
        mItemResId = itemResId;
        mInflater = LayoutInflater.from(context);
        // initialization of the imageload
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.flag_vide)
                .showImageForEmptyUri(R.drawable.flag_vide)
                .showImageOnFail(R.drawable.flag_vide).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0))

                .build();
        // options use flag_vide while loading, for empty URIs and on failure, cache in memory and
        // on disk, and a corner radius of zero so flags keep square corners.
        imageLoader.init(ImageLoaderConfiguration
                .createDefault(mContext.getApplicationContext()));
    }

    /**
     * Holds the separator TextView of a header row, kept as the header view's tag.
     */
    protected class HeaderViewHolder {
        public TextView textView;
    }

    /**
     * Caches every view of a match row so rebinding a recycled row skips findViewById.
     */
    protected class ViewHolder {

        private ImageView flag_img_equipe1, flag_img_equipe2;
        public TextView hour, text, penalty, name_equipe1, name_equipe2,
                score_equipe1, score_equipe2, etat, groupe_name, stade_name;
        public LinearLayout support, support_score;
    }
}
