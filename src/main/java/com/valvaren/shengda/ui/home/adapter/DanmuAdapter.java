/*
 * Supplies views to a bullet-screen widget through the XAdapter contract, with two entity types.
 * Type 0 shows an avatar loaded by Glide from imageUrl, and type 1 shows a time text. getView
 * inflates a layout per type when no view is given and caches its child lookups in a holder kept
 * as the view tag; when the widget hands a view back for reuse, it reads that holder instead of
 * searching again.
 */
package com.valvaren.shengda.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.xdanmuku.XAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class DanmuAdapter extends XAdapter<DanmuEntity> {

    private Context context;
    DanmuAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public View getView(DanmuEntity entity, View convertView ) {
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        // Types other than 0 and 1 inflate nothing, so with no convertView the method returns null
        // for them.
        if(convertView == null){
            switch (entity.getType()) {//根据类型inflater出不同布局的view，并生成对应的viewHolder用来缓存
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_danmu, null);
                    viewHolder1 = new ViewHolder1();
                    viewHolder1.image = convertView.findViewById(R.id.iv_header);

                    convertView.setTag(viewHolder1);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_super_danmu, null);
                    viewHolder2 = new ViewHolder2();
                    viewHolder2.content = convertView.findViewById(R.id.content);
                    viewHolder2.time = convertView.findViewById(R.id.time);
                    convertView.setTag(viewHolder2);

                    break;
            }
        }else{//复用view后根据其中的viewHolder来设置内容，这样viewAdapter可以节省findViewById的时间
            switch (entity.getType()) {
                case 0:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case 1:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        switch (entity.getType()) {//补上数据
            case 0:
                Glide.with(context).load(entity.imageUrl).into(viewHolder1.image);
                break;
            case 1:
                viewHolder2.time.setText(entity.getTime());
                break;
        }
        return convertView;
    }

    @Override
    public int[] getViewTypeArray() {
        //返回所有弹幕类型
        return new int[]{0, 1};
    }

    //返回单行弹幕的高度
    @Override
    public int getSingleLineHeight() {
        // measure(0,0) passes UNSPECIFIED for both sides and gives each layout its natural size;
        // only the type-0 height is returned, so every line is sized to the avatar layout.
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_danmu, null);
        view1.measure(0,0);
        View view2 = LayoutInflater.from(context).inflate(R.layout.item_super_danmu, null);
        view2.measure(0,0);
        return view1.getMeasuredHeight();
    }

    //两种类型的viewHolder
    class ViewHolder1 {
        public CircleImageView image;
        public TextView name;
    }

    class ViewHolder2 {
        public TextView content;
        public TextView time;
    }
}
