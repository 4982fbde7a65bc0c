/*
 * Adapts a list of Joueur objects for a grid with sticky section headers. getView binds one
 * player's name and shirt number into a cell. getHeaderId and getHeaderView derive the same
 * capitalised position label from that player, so a header's key and its displayed text agree.
 * Language is chosen on each call from Languages.myLocale: "fr" selects the French fields and any
 * other value the Arabic ones. Every item must be a Joueur, since all three methods cast without
 * checking.
 */
package com.zenlavel.ooredootn.ohandball.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.model.Joueur;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LhachTypeFace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JoueursGridAdapter<T> extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    protected static final String TAG = JoueursGridAdapter.class.getSimpleName();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options;
    /**
     * Held by reference. From the array constructor it is the fixed-size Arrays.asList view, so
     * later writes to that array show up here.
     */
    private List<Object> mItems;
    private int mHeaderResId, mItemResId;
    private LayoutInflater mInflater;

    public JoueursGridAdapter(Context context, ArrayList<Object> myData, int headerResId, int itemResId) {
        init(context, myData, headerResId, itemResId);
    }

    public JoueursGridAdapter(Context context, Object[] items, int headerResId, int itemResId) {
        init(context, Arrays.asList(items), headerResId, itemResId);
    }

    /**
     * Shared by both constructors; it stores the layout ids and the inflater that getView and
     * getHeaderView reuse on every call.
     */
    private void init(Context context, List<Object> items, int headerResId, int itemResId) {
        mItems = items;
        mHeaderResId = headerResId;
        mItemResId = itemResId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false tells the AdapterView to ask isEnabled for each position rather than
        // treating every cell as enabled.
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
        if (Languages.myLocale.equals("fr")) {
            value = ((Joueur) item).getPlayer_position_fr();
            // Upper-cases only the first character, so "gardien" becomes "Gardien". The position
            // string must be non-empty, because charAt(0) throws on an empty one.
            value = Character.toUpperCase(value.charAt(0)) + value.substring(1);

        } else {
            value = ((Joueur) item).getPlayer_position_ar();
            value = Character.toUpperCase(value.charAt(0)) + value.substring(1);
        }
        return value;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // A header view is inflated and its TextView looked up only when none is recycled; a
        // recycled header already carries its holder in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(mHeaderResId, parent, false);
            holder = new HeaderViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textSeparator);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        Object item = getItem(position);
        String string;
        if (Languages.myLocale.equals("fr")) {
            string = ((Joueur) item).getPlayer_position_fr();
            string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
        } else {
            string = ((Joueur) item).getPlayer_position_ar();
            string = Character.toUpperCase(string.charAt(0)) + string.substring(1);

        }
        holder.textView.setText(string);
        // The header typeface is applied on every bind, whether the view is new or recycled.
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
        // Typefaces are applied only at inflation, since a recycled cell keeps them.
        if (convertView == null) {
            convertView = mInflater.inflate(mItemResId, parent, false);
            holder = new ViewHolder();
            holder.joueur_name = (TextView) convertView.findViewById(R.id.joueur_name);
            LhachTypeFace.setOoredooLight(holder.joueur_name);
            holder.joueur_numero = (TextView) convertView.findViewById(R.id.joueur_numero);
            LhachTypeFace.setOoredooLight(holder.joueur_numero);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Object item = getItem(position);
        String numero = ((Joueur) item).getNumero();

        // The number is padded after a tab. "7" becomes "7" plus a tab and three spaces, "12" gets
        // a tab and one space, and "0" is replaced by four spaces so that no number shows.
        if (!numero.equals("0")) {
            if (numero.length() == 1) {
                numero += "\t   ";
            } else {
                numero += "\t ";
            }
        } else {
            numero = "    ";
        }

        // The name is rebound on each call, which overwrites whatever a recycled cell showed.
        if (Languages.myLocale.equals("fr")) {
            holder.joueur_name.setText(((Joueur) item).getNamefr());
        } else {
            holder.joueur_name.setText(((Joueur) item).getNamear());

        }
        holder.joueur_numero.setText(numero);
        return convertView;
    }

    protected class HeaderViewHolder {
        public TextView textView;
    }

    protected class ViewHolder {
        public TextView joueur_name;
        public TextView joueur_numero;
        public LinearLayout support;
    }
}
