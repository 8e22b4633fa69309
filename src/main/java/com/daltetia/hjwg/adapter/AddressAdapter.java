/*
 * Lists a reverse-geocoded address and its nearby POIs for picking. getCount sizes the list from
 * the held RegeocodeAddress, and getItem and getView share one position rule: a String for row 0
 * and a PoiItem after it.
 */
package com.daltetia.hjwg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.List;

/**
 * Nearby list of the address picker. Row 0 is the formatted address of the map centre; row i
 * (i >= 1) is getPois().get(i), the same index FrgAddressSelect reads on a tap, so pois.get(0)
 * is not listed.
 */
public class AddressAdapter extends BaseAdapter {
    private Context context;
    private RegeocodeAddress address;

    public AddressAdapter(Context context, RegeocodeAddress address) {
        this.context = context;
        this.address = address;
    }

    private List<PoiItem> pois() {
        return address == null ? null : address.getPois();
    }

    @Override
    public int getCount() {
        // No address means no rows at all, not even the address row.
        if (address == null) {
            return 0;
        }
        List<PoiItem> pois = pois();
        // There is always one row for the address itself. For example, 5 POIs give 5 rows: row 0
        // is the address and rows 1 to 4 are POIs 1 to 4. No POIs, or a null POI list, give 1 row.
        return pois == null ? 1 : Math.max(1, pois.size());
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? address.getFormatAddress() : pois().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            // Inflated with attachToRoot false, so the list adds the row itself while parent
            // supplies the layout params.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            holder = new MyViewHolder();
            holder.tv_1 = (TextView) convertView.findViewById(android.R.id.text1);
            holder.tv_2 = (TextView) convertView.findViewById(android.R.id.text2);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        if (position == 0) {
            holder.tv_1.setText(address.getFormatAddress());
            // Cleared because a recycled row may still show a POI snippet.
            holder.tv_2.setText("");
        } else {
            PoiItem poi = pois().get(position);
            holder.tv_1.setText(poi.getTitle());
            holder.tv_2.setText(poi.getSnippet());
        }
        return convertView;
    }
}
