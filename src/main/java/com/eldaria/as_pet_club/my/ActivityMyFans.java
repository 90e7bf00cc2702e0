/*
 * Lists the fan records returned for the stored member code. onCreate binds the layout, registers
 * the screen with the application and starts one getList() request. The reply's data.list replaces
 * the list field. FansAdapter reads that field on every call, so notifying it redraws the
 * ListView, and tvEmpty shows while the list is empty. Each row is filled from one map: the avatar
 * path joined to HOST, the name, the signature, and a line of followed pet names.
 */
package com.eldaria.as_pet_club.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的粉丝: 关注了我的宠物的用户
 */
public class ActivityMyFans extends Activity {
    /**
     * Base for the API path and for avatars; mem_icon values are appended to it directly, so each
     * is treated as a path under this base.
     */
    static final String HOST = "http://app.sample-club.example/";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    Context mContext;
    /**
     * getList replaces this list rather than filling it in place. FansAdapter reads the field on
     * each call, so it picks up the new list once notifyDataSetChanged runs.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Created with the activity and set on lv in onCreate. As an inner class it reads the
     * activity's current list and mContext.
     */
    FansAdapter adapter = new FansAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        tvTitle.setText("我的粉丝");
        lv.setAdapter(adapter);
        // setEmptyView makes the ListView show tvEmpty instead of itself while getCount returns 0,
        // including before the request finishes.
        lv.setEmptyView(tvEmpty);
        getList();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    void getList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "my_fans");
        // Fans are requested by the stored member's mem_code string, inside the same encrypted
        // data field used by other member calls.
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code"));
        LoadDialog.start(mContext);
        OkHttpUtils.post()
                .url(HOST + "api/member.php")
                .addParams("data", EncryptionManager.encry(JSON.toJSONString(map)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadDialog.stop();
                        Logger.e("ERR:%s", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.stop();
                        // A reply whose flag is not 1 leaves the list unchanged and shows nothing.
                        Map<String, Object> result = JSON.parseObject(EncryptionManager.decry(response));
                        if (MapUtil.getInt(result, "flag") == 1) {
                            // data is read as a map and its list entry is cast to a list of maps;
                            // notifyDataSetChanged then makes getCount and getView use the new
                            // list.
                            list = (List<Map<String, Object>>) ((Map<String, Object>) result.get("data")).get("list");
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    class FansAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are recycled. A row is inflated and its Holder stored as the tag only when
            // convertView is null; otherwise the Holder is read back from the reused row. Every
            // view below is therefore set on each call, overwriting the previous item.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_fans, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            // The avatar URL is HOST plus mem_icon, loaded as a circle. R.drawable.head shows
            // while loading and if loading fails.
            Glide.with(mContext).load(HOST + MapUtil.getString(map, "mem_icon"))
                    .apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.head).error(R.drawable.head)).into(holder.ivAvatar);
            holder.tvName.setText(MapUtil.getString(map, "mem_name"));
            holder.tvSignature.setText(MapUtil.getString(map, "mem_lable"));
            // The prefix reads "Followed:" and is joined to the pet_names string as the server
            // sends it.
            holder.tvPets.setText("关注了: " + MapUtil.getString(map, "pet_names"));
            return convertView;
        }

        class Holder {
            @BindView(R.id.iv_avatar)
            ImageView ivAvatar;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_signature)
            TextView tvSignature;
            @BindView(R.id.tv_pets)
            TextView tvPets;

            /**
             * ButterKnife.bind locates the matching Holder binding class and fills the four fields
             * from this row.
             */
            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
