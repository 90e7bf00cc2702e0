/*
 * Shows the signed-in member's reward history as a pull-to-refresh list. onCreate binds the views
 * and adds the activity to the App's activity list, then init attaches the adapter and makes the
 * first request; each pull repeats it. getList posts a "history" command for the member. Its
 * callback replaces the shared list field and notifies the adapter, which reads that field on
 * every getCount and getView. The ListView shows the empty view whenever the list has no rows.
 */
package com.eldaria.as_pet_club.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityReward extends Activity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.empty_notice)
    TextView emptyNotice;
    @BindView(R.id.empty_refresh)
    TextView emptyRefresh;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;
    int page=1;
    Context mContext;
    RewardAdapter rewardAdapter;
    /**
     * Shared by getList's callback and RewardAdapter; each row is a map read for the keys d_name,
     * r_addtime and r_money.
     */
    List<Map<String, Object>> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflated, and init uses these fields right after.
        ButterKnife.bind(this);
        ((App)getApplication()).activities.add(this);
        mContext=this;
        init();
    }

    void init(){
       // Needs to be non-null before setAdapter below, since the ListView asks the adapter for
       // getCount as soon as it is attached.
       list=new ArrayList<>();
        if (rewardAdapter == null) {
            rewardAdapter=new RewardAdapter();
        }
        swipeTarget.setAdapter(rewardAdapter);
        // The ListView hides itself and shows emptyView whenever the adapter's count is 0, which
        // is the case until a load returns rows.
        swipeTarget.setEmptyView(emptyView);
        emptyNotice.setText("您还未打赏过哦~");
        getList();
       swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
           @Override
           public void onRefresh() {
               // The swipe indicator is stopped at once; the load dialog started in getList shows
               // progress instead.
               swipeToLoad.setRefreshing(false);
               getList();
           }
       });
    }


    /**
     * As an inner class it reads the activity's list field directly, so assigning a new list only
     * shows after notifyDataSetChanged.
     */
    public class RewardAdapter extends BaseAdapter {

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
            // A row view is inflated only when none is recycled; its Holder rides in the view's
            // tag so a reused row skips the view lookups.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = inflater.inflate(R.layout.item_my_reward, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String,Object>map= list.get(position);
            MapUtil.getString(map,"d_icon");
            String d_name=MapUtil.getString(map,"d_name");
            String r_addtime=MapUtil.getString(map,"r_addtime");
            // The amount is appended to the rmb string as a float, so 12.5 shows as the symbol
            // plus "12.5" and 10 as the symbol plus "10.0".
            float r_money= MapUtil.getFloat(map,"r_money");

            holder.tvTitle.setText("打赏给"+d_name);
            holder.tvTime.setText(r_addtime);
            holder.tvPrice.setText(getString(R.string.rmb)+r_money);

           return convertView;
        }

        class Holder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_price)
            TextView tvPrice;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 0) {
            data.getStringExtra("headUrl");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The back icon closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds the request map, encrypts it and posts it; the reply is handled on the callback, not
     * returned.
     */
    void getList() {
        Map<String,Object> mapIn=new HashMap<>();
        mapIn.put("cmd","history");
        // The member id comes from the stored user info and is turned into text by appending "",
        // so 42 is sent as "42".
        mapIn.put("mem_id",MapUtil.getInt(LocalDate.getUserInfo(mContext),"mem_id") +"");

        try {
            // With no network it shows a toast and returns before the dialog starts; if the check
            // itself throws, the error is printed and the request still goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is stopped in both onError and onResponse, so every finished request closes
        // it.
        LoadDialog.start(mContext);
        Logger.e(mapIn.toString());
        // the request parameters are sent encrypted in the "data" field
        String encryData = EncryptionManager.encry( new Gson().toJson(mapIn));
        OkHttpUtils
                .post()
                .url("http://app.service-host.example/api/reward.php")
                .addParams("data", encryData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s"+ e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        // The reply is decrypted before it is parsed as JSON.
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        Map map = JSON.parseObject(json);
                        // Only a flag of 1 changes the list; any other reply leaves the rows
                        // already shown.
                        if (MapUtil.getInt(map,"flag")==1){
                            try {
                                Map data=(Map) map.get("data");
                                list = new ArrayList<>();
                                // The list is replaced by the server's object; if data is missing
                                // the get throws and the toast reports that there are no records,
                                // and a missing list leaves the list empty.
                                list=(List<Map<String,Object>>) data.get("list");
                                if (list == null) list = new ArrayList<>();
                                // Makes the ListView call getCount again; an empty result brings
                                // the empty view back.
                                rewardAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Mytoast.show(mContext,"暂无打赏记录");
                                e.printStackTrace();
                            }

                        }
                    }

                });
    }



}
