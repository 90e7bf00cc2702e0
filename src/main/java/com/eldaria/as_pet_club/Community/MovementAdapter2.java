/*
 * Adapts a list of post maps for a ListView, recycling rows through a Holder stored in each row's
 * tag. The adapter works on its own copy of the list given to the constructor or to setList, so
 * later changes to the caller's list do not show until setList is called again. addList appends to
 * that copy and refreshes.
 */
package com.eldaria.as_pet_club.Community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.pattonutil1_0.util.DateUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 宠物主页的动态列表: 每行一张图(第一张照片或视频封面), 时间, 内容和点赞/评论/分享数; 点击由列表打开动态
 */
public class MovementAdapter2 extends BaseAdapter {

    List<Map<String, Object>> list;
    Context mContext;

    public MovementAdapter2(Context mContext, List<Map<String, Object>> list) {
        this.mContext = mContext;
        // Copies the incoming list; new ArrayList throws NullPointerException when given null.
        this.list = new ArrayList<>(list);
    }

    public void setList(List<Map<String, Object>> list) {
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addList(List<Map<String, Object>> list) {
        // Appends to the internal copy only, and notifyDataSetChanged makes the ListView redraw
        // with the extra rows.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a different item once the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and given a Holder only when no recycled view is available;
        // otherwise the Holder saved in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_movement2, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Map<String, Object> itemMap = list.get(position);

        String pic = "";
        // When t_info_type is 1, the row shows the first entry of the t_photo JSON array and hides
        // the play icon; any other value shows t_video_img with the play icon visible.
        if (MapUtil.getInt(itemMap, "t_info_type") == 1) {
            holder.ivPlay.setVisibility(View.GONE);
            try {
                List<String> photos = JSON.parseArray(MapUtil.getString(itemMap, "t_photo"), String.class);
                // An empty array, a null parse result or a parse error leaves pic as "", so the
                // request is for the host prefix alone.
                if (photos != null && photos.size() > 0) {
                    pic = photos.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.ivPlay.setVisibility(View.VISIBLE);
            pic = MapUtil.getString(itemMap, "t_video_img");
        }
        Glide.with(mContext).load("http://server.example/" + pic)
                .apply(MyGlideApply.GetSquareImgSet())
                .into(holder.ivPic);

        String t_addtime = MapUtil.getString(itemMap, "t_addtime");
        try {
            // Text in yyyy-MM-dd HH:mm:ss form is shortened to minute precision by dropping the
            // seconds; if parsing fails, the raw t_addtime text is shown instead.
            Date date = DateUtil.stringToDate(t_addtime, "yyyy-MM-dd HH:mm:ss");
            t_addtime = DateUtil.dateToString(date, "yyyy-MM-dd HH:mm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvTime.setText(t_addtime);
        holder.tvDes.setText(MapUtil.getString(itemMap, "t_content"));
        // The three counts are read as ints from their keys and joined with three-space gaps after
        // each label.
        holder.tvNums.setText("点赞 " + MapUtil.getInt(itemMap, "点赞数")
                + "   评论 " + MapUtil.getInt(itemMap, "评论数")
                + "   分享 " + MapUtil.getInt(itemMap, "分享数"));
        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_nums)
        TextView tvNums;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
