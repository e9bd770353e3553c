/*
 * Backs the POI list in LocationActivity. Each row shows a PoiInfo's name and address, and only
 * the row at selectItemIndex gets the select icon. The index is stored apart from the rows, so
 * callers set it again after replacing data.
 */
package com.valvaren.shengda.ui.location;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.base.adapter.MyBaseAdapter;

import java.util.List;

public class LocationAdapter extends MyBaseAdapter<PoiInfo> {
    /**
     * -1 means no row is marked, and any index outside the rows marks none either.
     */
    private int selectItemIndex = -1;

    public LocationAdapter(Context context) {
        super(context);
    }

    public LocationAdapter(Context context, List<PoiInfo> dataList) {
        super(context, dataList);
    }

    /**
     * 设置选中项
     */
    public void setSelectItemIndex(int index) {
        selectItemIndex = index;
        // Redraws the rows so the mark moves to the new index.
        notifyDataSetChanged();
    }

    public int getSelectItemIndex() {
        return selectItemIndex;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        LocatorViewHolder holder;
        if (convertView == null) {
            holder = new LocatorViewHolder();
            convertView = inflater.inflate(R.layout.location_item_poi, parent, false);
            holder.tv_poi_name = convertView.findViewById(R.id.tv_poi_name);
            holder.tv_poi_address = convertView.findViewById(R.id.tv_poi_address);
            holder.img_cur_point = convertView.findViewById(R.id.img_cur_point);
            convertView.setTag(holder);
        } else {
            holder = (LocatorViewHolder) convertView.getTag();
        }

        PoiInfo info = getItem(position);
        // A null item leaves both texts empty.
        String address = info == null ? null : info.address;
        String name = info == null ? null : info.name;

        holder.tv_poi_address.setText(address);
        holder.tv_poi_name.setText(name);
        if (selectItemIndex == position) {
            holder.img_cur_point.setImageResource(R.mipmap.icon_area_select);
        } else {
            holder.img_cur_point.setImageDrawable(null);
        }

        return convertView;
    }

    class LocatorViewHolder {
        TextView tv_poi_name, tv_poi_address;
        ImageView img_cur_point;
    }
}
