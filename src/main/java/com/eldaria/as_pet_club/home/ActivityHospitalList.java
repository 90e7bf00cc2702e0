/*
 * Shows a searchable, sortable list of hospitals near the device's location, fetched from a
 * server. Startup waits for a location fix, then reads the chosen city from the application object
 * and requests the list. The search button, pull-to-refresh, the sort dialog and the city picker
 * each change request fields and fetch again. Each request sends city_id, the stored coordinates,
 * order and the search text as one encrypted JSON field. A successful reply replaces list and
 * installs a fresh adapter, and both the adapter and the row click listener read that shared list
 * field.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.lbs.LBSUtil;
import com.eldaria.pattonutil1_0.util.GlideRoundedCornersTransform;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityHospitalList extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ml_1)
    MyLine ml1;
    @BindView(R.id.ml_2)
    MyLine ml2;
    @BindView(R.id.ml_3)
    MyLine ml3;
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

    /**
     * Selected city; when it is 0 or less, initCity leaves the city label unchanged.
     */
    int city_id = 0;
    int type = 0;
    Context mContext;
    /**
     * Rows from the last reply with flag 1. It stays null until such a reply arrives, and both the
     * adapter and the row click listener read it.
     */
    List<Map<String, Object>> list = null;
    /**
     * Sort index chosen in showTypeSelect, 0 to 2, sent as the order parameter.
     */
    int order = 0;
    /**
     * Device coordinates. They stay 0.0 until the location callback sets them, so any request made
     * earlier sends 0.0 for both.
     */
    double s_lat;
    double s_lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_list);
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);
        // The third filter entry is hidden, and its click case does nothing.
        ml3.setVisibility(View.GONE);
        init();
    }

    void init() {
        Intent intent = getIntent();
        // Prefills the search box with text passed by the opening screen, so the first request
        // already filters by it.
        String searchText = intent.getStringExtra("searchText");
        etSearch.setText(searchText);
        LBSUtil lbsUtil = new LBSUtil(mContext, new LBSUtil.CityCallback() {
            @Override
            public void back(String city, BDLocation loc) {
                s_lat = loc.getLatitude();
                s_lng = loc.getLongitude();
                // The first fetch happens only here, after a location fix, so it carries real
                // coordinates. On err nothing is fetched until the user searches, sorts, refreshes
                // or picks a city.
                initCity();
                getHospitalList();
            }

            @Override
            public void err(String s) {
            }
        });
        lbsUtil.start();
        emptyNotice.setText("暂无医院数据");
        swipeTarget.setEmptyView(emptyView);
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Closes the pull header at once; LoadDialog shows progress during the fetch
                // instead.
                swipeToLoad.setRefreshing(false);
                getHospitalList();
            }
        });
    }

    void initCity() {
        App application = (App) getApplication();
        city_id = application.city_id;
        // city_id is still copied even when it is 0 or less; only the label update is skipped.
        if (city_id > 0) {
            ml2.setText1_text(application.city_name);
        }
    }

    void getHospitalList() {
        // If the connectivity check itself throws, the trace is printed and the request still goes
        // out. Only a clear offline result stops here.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "hospital_list");
        params.put("city_id", city_id + "");
        params.put("s_lat", s_lat + "");
        params.put("s_lng", s_lng + "");
        params.put("order", order + "");
        params.put("s_name", etSearch.getText().toString() + "");
        // Started before the request and stopped in both onError and onResponse.
        LoadDialog.start(mContext);
        // The map is serialised with Gson, encrypted, and posted as the single form field data.
        String json = new Gson().toJson(params);
        String data = EncryptionManager.encry(json);
        OkHttpUtils
                .post()
                .url("http://app.clinicsearch.example/api/hospital.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e("response:" + response);
                        LoadDialog.stop();
                        // The reply is decrypted before fastjson parses it. A flag other than 1
                        // leaves the current list and adapter in place.
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        Map<String, Object> map = JSON.parseObject(json);
                        int flag = MapUtil.getInt(map, "flag");
                        if (flag == 1) {
                            list = (List<Map<String, Object>>) map.get("data");
                            // A new adapter is set on each success instead of notifying the old
                            // one, and the click listener is reattached each time.
                            HospitalListAdapter adapter = new HospitalListAdapter();
                            swipeTarget.setAdapter(adapter);
                            swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Looks up the row in list as it is at click time, then hands
                                    // s_id and s_code to the detail screen.
                                    Map<String, Object> info = list.get(position);
                                    Intent intent = new Intent(mContext, ActivityHospitalInfo.class);
                                    intent.putExtra("s_id", MapUtil.getInt(info, "s_id"));
                                    intent.putExtra("s_code", (String) info.get("s_code"));
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.ml_1, R.id.ml_2, R.id.ml_3, R.id.tv_search})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The search button refetches using the current box
        // text, sort order and city.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ml_1:
                showTypeSelect();
                break;
            case R.id.ml_2:
                showCitySelect();
                break;
            case R.id.ml_3:
                break;
            case R.id.tv_search:
                getHospitalList();
                break;
        }
    }

    void showTypeSelect() {
        final String[] items = new String[]{"综合排序", "距离由近到远", "收藏由多到少"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ml1.setText1_text(items[which]);
                // The tapped position, 0 to 2, is stored as order before refetching, so the server
                // receives the index rather than the label.
                order = which;
                getHospitalList();
            }
        });
        builder.show();
    }

    void showCitySelect() {
        Intent intent = new Intent(mContext, ActivityAddress.class);
        // Request code 1 is matched in onActivityResult; type 1 is passed to the picker as is.
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker may return no Intent, so null data is ignored before any extras are
        // read.
        if (data == null) return;
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // city_id is replaced even when city_name is null, but the label is updated and
                // the list refetched only when a name came back.
                city_id = data.getIntExtra("city_id", 0);
                String city_name = data.getStringExtra("city_name");
                if (city_name != null) {
                    ml2.setText1_text(city_name);
                    getHospitalList();
                }
            }

        }
    }

    /**
     * Built only after list is filled, since getCount reads list.size().
     */
    class HospitalListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; row clicks read list directly instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are recycled. A new row is inflated and bound to a Holder kept in its tag, and
            // a reused row gets its Holder back from that tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_home_hospital, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            Object s_icon = map.get("s_icon");
            // The icon path from the reply is appended to the server root. The no_pic drawable
            // shows while the image loads, and corners are rounded with radius 5.
            Glide.with(mContext)
                    .load("http://app.clinicsearch.example/" + s_icon)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.no_pic)
                            .transform(new GlideRoundedCornersTransform(mContext, 5))
                    )
                    .into(holder.imHospitalIcon);
            holder.tvName.setText((String) map.get("s_name"));
            holder.tvAddress.setText((String) map.get("s_address"));
            holder.tvPhone.setText((String) map.get("s_linkphone"));
            double distance_um = MapUtil.getDouble(map, "distance_um");
            String distance = "<1km";
            // Above 1000 the distance is shown in km with one decimal place
            if (distance_um > 1000) {
                // For 1234, 1234 / 100 is 12.34, which rounds to 12, and 12 / 10 gives 1.2km; a
                // value of 1000 or less shows <1km.
                double rounded = Math.round(distance_um / 100);
                distance = rounded / 10 + "km";
            }
            holder.tvDistance.setText(distance);
            int collects = MapUtil.getInt(map, "collects");
            holder.tvCollect.setText(collects + "人收藏");
            return convertView;
        }

        /**
         * Holds one row's views, bound once by id when the row is first inflated.
         */
        class Holder {
            @BindView(R.id.im_hospital_icon)
            ImageView imHospitalIcon;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.tv_phone)
            TextView tvPhone;
            @BindView(R.id.tv_distance)
            TextView tvDistance;
            @BindView(R.id.tv_collect)
            TextView tvCollect;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
