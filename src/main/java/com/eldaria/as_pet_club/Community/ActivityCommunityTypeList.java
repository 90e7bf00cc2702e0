/*
 * Shows a paged list of community posts for one category, whose name arrives as the "title" intent
 * extra and is sent as t_type. Each request puts its parameters in a map, turns it into JSON with
 * Gson, encrypts it and posts it as a single "data" field. Responses are decrypted and parsed with
 * fastjson, and only flag 1 counts as success. The swipe listeners and the response handler share
 * page and maxPage: refresh and onResume reset page to 1, load-more raises it, and a failed or
 * empty load-more lowers it again. Follow and like actions from the adapter post their own
 * requests and, on success, reload from page 1.
 */
package com.eldaria.as_pet_club.Community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.Utils.StringTools;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.BottomAlertDialog;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityCommunityTypeList extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.iv_fabu)
    ImageView ivFabu;

    Context mContext;
    /**
     * Rows now shown. A page-1 response replaces this reference with the server's list, and later
     * pages add their rows to it.
     */
    List<Map<String, Object>> list;
    MovementAdapter adapter;
    /**
     * Page number of the latest request, counting from 1. A failed or empty load-more lowers it
     * again so the next swipe asks for the same page.
     */
    int page = 1;
    /**
     * Highest page that load-more may request. Each successful response overwrites it with its
     * "page" value, so 999 only applies until the first response arrives.
     */
    int maxPage = 999;
    /**
     * Category name. It is sent as t_type when listing and passed on as the "type" extra when
     * iv_fabu opens the posting screen.
     */
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_type_list);
        ButterKnife.bind(this);
        mContext = this;
        ((App)getApplication()).activities.add(this);
        // Must run here, before onResume, because getMovements and its callbacks use the adapter
        // and swipeToLoad that init sets up.
        init();
    }

    /**
     * Clears every busy indicator in one call: the load dialog and the layout's refresh and
     * load-more states. One call therefore ends whichever gesture started the request.
     */
    void stop() {
        LoadDialog.stop();
        swipeToLoad.setLoadingMore(false);
        swipeToLoad.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen comes to the front, including the first
        // time after onCreate.
        page = 1;
        getMovements();
    }

    void init() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        list = new ArrayList<>();
        // Row actions from the adapter are sent back into this activity, so each follow or like
        // uses the same request and reload path.
        adapter = new MovementAdapter(mContext, list, new MovementAdapter.AttentionCallBack() {
            @Override
            public void doAttention(String pet_code, int pet_type, int pet_f_type, boolean flag) {
                setAttention(pet_code,pet_type,pet_f_type,flag);
            }

            @Override
            public void doLike(int trends_id, boolean flag) {
                setAwesome(trends_id,flag);
            }
        });
        swipeTarget.setAdapter(adapter);
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with maxPage 3 and page 3, page + 1 is 4, which is above 3, so a toast
                // is shown and the footer stops without a request. Otherwise page is raised first
                // so that getMovements sends the new number.
                if (page + 1 > maxPage) {
                    Mytoast.show(mContext,"已经到底了");
                    stop();
                } else {
                    page++;
                    getMovements();
                }
            }
        });
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMovements();
            }
        });
    }

    /**
     * Requests the current page. On success the rows replace the list on page 1 or are added to it
     * on later pages.
     */
    void getMovements() {
        final Map<String, Object> map = new HashMap<>();
        map.put("cmd", "list");
        map.put("page", "" + page );
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code"));
        map.put("t_type", title);
        try {
            // When offline, the indicators stop and a load-more step is undone: page 3 goes back
            // to 2, so the next swipe asks for page 3 again. Page 1 is never lowered.
            if (!NetWorkStatus.isNetworkAvailable(this)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                if (page > 1) page--;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadDialog.start(mContext);
        Logger.e(map.toString());
        // The whole map travels as one encrypted JSON string under the form field "data". The
        // follow and like requests use the same scheme.
        final String data = EncryptionManager.encry(new Gson().toJson(map));
        OkHttpUtils.post()
                .url("http://app.pet-club.example/api/trends.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s" + e.getMessage());
                        stop();
                        // On a network error, a load-more step is undone just as in the offline
                        // case.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicators are cleared before parsing, so they stop even if parsing
                        // throws.
                        stop();
                        Logger.e("response:" + response);
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        Map<String, Object> map = JSON.parseObject(json);
                        int flag = MapUtil.getInt(map, "flag");
                        // Any flag other than 1 leaves the list and page unchanged and shows no
                        // message.
                        if (flag == 1) {
                            try {
                                Map<String, Object> data = (Map<String, Object>) map.get("data");
                                List<Map<String, Object>> user_list = (List<Map<String, Object>>) data.get("list");
                                // maxPage is updated from every successful response before its
                                // rows are checked.
                                maxPage = MapUtil.getInt(data,"page");
                                // An empty first page clears the list. An empty later page undoes
                                // the step, so page 4 goes back to 3.
                                if (user_list == null || user_list.size() <= 0) {
                                    if (page == 1) {
                                        Mytoast.show(mContext, "暂无动态");
                                        page = 1;
                                        list = new ArrayList<>();
                                        adapter.setList(list);
                                    } else {
                                        Mytoast.show(mContext, "没有更多了");
                                        page--;
                                    }
                                } else {
                                    if (page == 1) {
                                        // On page 1 the list reference is replaced by the server's
                                        // list, and later pages add their rows to that list.
                                        list = user_list;
                                        adapter.setList(list);
                                    } else {
                                        // Later pages add the new rows to list and pass the same
                                        // rows to the adapter's addList.
                                        list.addAll(user_list);
                                        adapter.addList(user_list);
                                    }
                                }
                            } catch (Exception e) {
                                Mytoast.show(mContext, "暂无动态");
                                page = 1;
                                list = new ArrayList<>();
                                adapter.setList(list);
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Follows or unfollows a pet. The attention flag picks the command, and the numeric arguments
     * are sent as strings.
     */
    void setAttention(String pet_code, int pet_type, int pet_f_type, boolean attention) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(this)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("cmd", attention ? "set_pet_fans" : "set_pet_unfans");
        map.put("pet_code", pet_code + "");
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code"));
        map.put("pet_type", pet_type + "");
        map.put("pet_f_type", pet_f_type + "");
        LoadDialog.start(mContext);
        String data = EncryptionManager.encry(new Gson().toJson(map));
        Logger.e(map.toString());
        Logger.e(data);
        OkHttpUtils.post()
                .url("http://app.pet-club.example/api/pet.php")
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
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        Map<String, Object> map = JSON.parseObject(json);
                        int flag = MapUtil.getInt(map, "flag");
                        if (flag == 1) {
                            // after following, show recommended pets
                            if (attention) {
                                Map<String, Object> mapData = (Map<String, Object>) map.get("data");
                                List<Map<String, Object>> recommends = (List<Map<String, Object>>) mapData.get("list");
                                BottomAlertDialog dialog = new BottomAlertDialog(mContext);
                                View root = getLayoutInflater().inflate( R.layout.view_pet_recommends,null);
                                // The sheet is shown first. Rows are then added to ll_pets inside
                                // the root view that was already handed to the dialog.
                                dialog.showWithTitle("为您推荐",root);
                                LinearLayout ll = root.findViewById(R.id.ll_pets);
                                // One row is inflated for each recommended pet, so an empty list
                                // gives an empty sheet.
                                for (int i = 0; i < recommends.size(); i++) {
                                    Map<String, Object> petMap = recommends.get(i);
                                    View rootRecommend = getLayoutInflater().inflate(R.layout.view_pet_recommend,null);
                                    ImageView imIcon = rootRecommend.findViewById(R.id.im_pet_icon);
                                    ImageView imSex = rootRecommend.findViewById(R.id.im_pet_sex);
                                    TextView tvName = rootRecommend.findViewById(R.id.tv_pet_name);
                                    TextView tvType = rootRecommend.findViewById(R.id.tv_type_name);
                                    TextView tvAge = rootRecommend.findViewById(R.id.tv_pet_age);
                                    TextView tvAttention = rootRecommend.findViewById(R.id.tv_attention);
                                    String pet_name = MapUtil.getString(petMap,"pet_name");
                                    String pet_type_name = MapUtil.getString(petMap,"pet_type_name");
                                    MapUtil.getString(petMap,"mem_name");
                                    String pet_icon = MapUtil.getString(petMap,"pet_icon");
                                    String pet_birthday = MapUtil.getString(petMap,"pet_birthday");
                                    int pet_sex = MapUtil.getInt(petMap,"pet_sex");
                                    // Declared final so the click listener below can hold this
                                    // row's own pet code.
                                    final String pet_code = MapUtil.getString(petMap,"pet_code");
                                    tvName.setText(pet_name);
                                    tvType.setText(pet_type_name);
                                    // A pet_sex of 1 picks the male icon, and any other value
                                    // picks the female icon.
                                    imSex.setImageResource(pet_sex == 1 ? R.drawable.home_sex_man : R.drawable.home_sex_woman);
                                    tvAge.setText(StringTools.getPetAge(pet_birthday));
                                    // pet_icon is a path relative to the server root. The no_pic
                                    // placeholder is shown while the image loads.
                                    Glide.with(mContext).load("http://app.pet-club.example/" + pet_icon)
                                            .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                                            .into(imIcon);
                                    // Tapping tv_attention opens this pet's home screen with its
                                    // pet_code. No request is sent from here.
                                    tvAttention.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mContext.startActivity(new Intent(mContext, ActivityPetHome.class)
                                            .putExtra("pet_code",pet_code));
                                        }
                                    });
                                    ll.addView(rootRecommend);
                                }
                            }
                            // After a follow or an unfollow succeeds, the list is reloaded from
                            // page 1 and replaced.
                            page = 1;
                            getMovements();
                        }
                    }
                });
    }

    /**
     * Likes or unlikes a post by its id. On success the list reloads from page 1; otherwise the
     * server's msg is shown in a toast.
     */
    void setAwesome(int trends_id, boolean flag) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(this)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("cmd", flag ? "set_trends_up" : "set_trends_unup");
        map.put("t_id", trends_id + "");
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code"));
        LoadDialog.start(mContext);
        String data = EncryptionManager.encry(new Gson().toJson(map));
        Logger.e(map.toString());
        Logger.e(data);
        OkHttpUtils.post()
                .url("http://app.pet-club.example/api/trends.php")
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
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        // fastjson's JSONObject is a Map, so the same MapUtil readers work on it.
                        JSONObject mapJson = JSON.parseObject(json);
                        int flag = MapUtil.getInt(mapJson, "flag");
                        if (flag == 1) {
                            page = 1;
                            getMovements();
                        } else {
                            Mytoast.show(mContext, MapUtil.getString(mapJson, "msg"));
                        }
                    }
                });
    }

    /**
     * iv_back closes the screen, and iv_fabu opens ActivityCommunityFabu with the category in the
     * "type" extra.
     */
    @OnClick({R.id.iv_back, R.id.iv_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_fabu:
                startActivity(new Intent(mContext,ActivityCommunityFabu.class).putExtra("type",title));
                break;
        }
    }
}
