/*
 * Fetches a ranked shop list from a server and shows it in a list view, one row per shop with a
 * rank marker, icon, name, collect count and up to three tags. onCreate binds the views, registers
 * the activity with the application and calls init, which calls getList. getList sends an
 * encrypted command, decrypts the reply and, on success, stores the entries in the shared list
 * field before attaching the adapter and a click listener that both read from it. Tapping a row
 * opens a detail screen with that entry's s_id and s_code, and the back icon finishes the
 * activity.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityBeautyRanking extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_beauty_ranking)
    ListView lvBeautyRanking;
    Context mContext;

    /**
     * Entries taken from the reply's data.list; assigned only inside a successful response, and
     * both the adapter and the row click handler index into it by list position.
     */
    List<Map<String, Object>> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_ranking);
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);
        init();
    }

    void init() {
        getList();
    }

    void getList() {
        // If the network check itself throws, the exception is only printed and the request still
        // goes ahead; only a definite unavailable answer stops here with a toast.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "shop_top_list");

        // The loading dialog is started here and stopped at the top of both callbacks, before any
        // parsing, so it closes even if the reply cannot be decoded.
        LoadDialog.start(mContext);

        Gson gson = new Gson();
        String data = gson.toJson(map);
        // The JSON body with cmd set to shop_top_list is encrypted and sent as the single form
        // field data; the reply is decrypted with the matching call in onResponse.
        String d = EncryptionManager.encry(data);
        OkHttpUtils.post().url("http://app.rankingshop.example/api/shop.php")
                .addParams("data", d)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadDialog.stop();
                Mytoast.show(mContext, "加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.e("response:" + response);
                LoadDialog.stop();
                String result = EncryptionManager.decry(response);
                Logger.e("json:" + result);
                Map<String, Object> resultMap = JSON.parseObject(result);
                // Only a flag of 1 counts as success; any other value shows a no-data toast and
                // leaves the list view unchanged.
                if (MapUtil.getInt(resultMap, "flag") == 1) {
                    Map<String, Object> dataMap = (Map<String, Object>) resultMap.get("data");
                    list = (List<Map<String, Object>>) dataMap.get("list");
                    // The adapter is created only after list has been assigned, since getCount
                    // reads list.size().
                    BeautyRankingAdapter adapter = new BeautyRankingAdapter();
                    lvBeautyRanking.setAdapter(adapter);
                    lvBeautyRanking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //跳转到医院信息
                            Map<String, Object> map = list.get(position);
                            // The clicked position is used directly as the index into list,
                            // matching the order in which the adapter shows the entries.
                            startActivity(new Intent(mContext, ActivityBeautyInfo.class).putExtra("s_id", MapUtil.getInt(map, "s_id")).putExtra("s_code", MapUtil.getString(map, "s_code")));
                        }
                    });
                } else {
                    Mytoast.show(mContext, "暂无数据");
                }
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Rows follow list order, so the position also serves as the rank: index 0 is first place.
     */
    class BeautyRankingAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Row data is read from list directly in getView and the click handler, not through
            // getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are recycled: a new row is inflated with its holder stored as the view tag only
            // when no convertView is given; otherwise the holder is taken back from the tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_beauty_ranking, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Both rank views are hidden first because a recycled row may still show the state of
            // its previous position.
            holder.imRankingIcon.setVisibility(View.GONE);
            holder.tvRankingNum.setVisibility(View.GONE);

            // Positions 0 to 2 show a medal image, all others show their number; for example
            // position 4 shows the text 5.
            if (position < 3) {
                holder.imRankingIcon.setVisibility(View.VISIBLE);
            } else {
                holder.tvRankingNum.setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                holder.imRankingIcon.setImageResource(R.drawable.ranking_first);
            }
            if (position == 1) {
                holder.imRankingIcon.setImageResource(R.drawable.ranking_second);
            }
            if (position == 2) {
                holder.imRankingIcon.setImageResource(R.drawable.ranking_third);
            }
            holder.tvRankingNum.setText(position + 1 + "");
            Map<String, Object> map = list.get(position);
            // The icon path from s_icon is appended to the server base address and loaded with a
            // circular image setting.
            Glide.with(mContext).load("http://app.rankingshop.example/" + MapUtil.getString(map, "s_icon")).apply(MyGlideApply.GetCircleImgSet(mContext)).into(holder.imHospitalIcon);
            holder.tvHospitalName.setText(MapUtil.getString(map, "s_name"));
            holder.tvLikeNum.setText(MapUtil.getString(map, "collects") + "人收藏");

            // If reading s_lable throws, the exception is printed and lable stays null, which
            // leaves all three tags hidden.
            String lable = null;
            try {
                lable = MapUtil.getString(map, "s_lable");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Tags are hidden before parsing so a recycled row never keeps the tags of another
            // shop.
            holder.tvBeautyTag1.setVisibility(View.GONE);
            holder.tvBeautyTag2.setVisibility(View.GONE);
            holder.tvBeautyTag3.setVisibility(View.GONE);

            // The label is split on commas and only the first three pieces are shown, each only if
            // non-empty: a,,c,d shows a in the first tag and c in the third, leaves the second
            // hidden and ignores d.
            if (!TextUtils.isEmpty(lable)) {//解析各种标签
                String[] strings = lable.split(",");//所有的标签
                for (int i = 0; i < strings.length; i++) {//遍历所有标签
                    if (i == 0 && strings[0].length() > 0) {
                        holder.tvBeautyTag1.setText(strings[0]);
                        holder.tvBeautyTag1.setVisibility(View.VISIBLE);
                    }
                    if (i == 1 && strings[1].length() > 0) {
                        holder.tvBeautyTag2.setText(strings[1]);
                        holder.tvBeautyTag2.setVisibility(View.VISIBLE);
                    }
                    if (i == 2 && strings[2].length() > 0) {
                        holder.tvBeautyTag3.setText(strings[2]);
                        holder.tvBeautyTag3.setVisibility(View.VISIBLE);
                    }
                }
            }

            return convertView;
        }

        /**
         * Holds one row's views, filled from the inflated row layout when the holder is created.
         */
        class Holder {
            @BindView(R.id.im_ranking_icon)
            ImageView imRankingIcon;
            @BindView(R.id.tv_ranking_num)
            TextView tvRankingNum;
            @BindView(R.id.im_hospital_icon)
            ImageView imHospitalIcon;
            @BindView(R.id.tv_hospital_name)
            TextView tvHospitalName;
            @BindView(R.id.tv_beauty_tag1)
            TextView tvBeautyTag1;
            @BindView(R.id.tv_beauty_tag2)
            TextView tvBeautyTag2;
            @BindView(R.id.tv_beauty_tag3)
            TextView tvBeautyTag3;
            @BindView(R.id.tv_like_num)
            TextView tvLikeNum;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
