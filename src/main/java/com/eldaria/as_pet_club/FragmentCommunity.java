/*
 * Shows the community feed as a paged list inside a pull-to-refresh layout, and lets the user
 * follow or unfollow pets and like or unlike feed entries. init builds the shared list and adapter
 * and wires refresh and load-more to getMovements, which posts an encrypted request for the
 * current page and either replaces the list or appends to it. The page and maxPage fields are
 * shared by all of these: load-more advances page, failures and empty pages step it back, and a
 * successful follow or unfollow resets it to 1 and reloads. needRefresh and the app-wide
 * needReflash flag make onResume rebuild the whole feed.
 */
package com.eldaria.as_pet_club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.Community.ActivityCommunityFabu;
import com.eldaria.as_pet_club.Community.ActivityCommunityTypeList;
import com.eldaria.as_pet_club.Community.ActivityPetHome;
import com.eldaria.as_pet_club.Community.MovementAdapter;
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
import com.eldaria.pattonutil1_0.views.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FragmentCommunity extends Fragment {


    @BindView(R.id.iv_fabu)
    ImageView ivFabu;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.lv_movement)
    NoScrollListView lvMovement;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    /**
     * Root view kept across onCreateView calls, so the layout, list and adapter survive when the
     * fragment's view is recreated; it is inflated and init runs only the first time.
     */
    View view;
    Context mContext;
    /**
     * Holds the bindings from ButterKnife.bind; onDestroyView releases them, which nulls the bound
     * view fields.
     */
    Unbinder unbinder;

    /**
     * page is the 1-based page last requested; maxPage is the last page reported by the server and
     * starts high, so load-more is allowed before any response has arrived.
     */
    int page=1,maxPage=999;
    /**
     * Feed rows as parsed maps; init replaces it, and a page-1 response swaps in the server's list
     * object, so the new reference is handed to the adapter through setList.
     */
    List<Map<String,Object>>list;
    MovementAdapter adapter;
    /**
     * Set when the post screen is opened so onResume reloads the feed on return; cleared by
     * onResume and by a successful like.
     */
    boolean needRefresh=false;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and init happen only once per fragment instance; later calls reuse view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_community, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            init();
        }
        // Rebinding on every call reattaches the view fields that onDestroyView cleared.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Creates a fresh list and adapter, attaches them to the list view, installs the swipe
     * listeners and loads page 1; onResume calls it again to rebuild everything.
     */
    void init(){
        list=new ArrayList<>();
        // Row actions in the adapter come back here: follow toggles go to setAttention and like
        // toggles to setAwesome.
        adapter=new MovementAdapter(mContext,list, new MovementAdapter.AttentionCallBack() {
            @Override
            public void doAttention(String pet_code,int pet_type,int pet_f_type,boolean isAtt) {
                setAttention(pet_code,pet_type,pet_f_type,isAtt);
            }

            @Override
            public void doLike(int t_id, boolean isLike) {
                setAwesome(t_id,isLike);
            }
        });

        lvMovement.setAdapter(adapter);
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With maxPage 3 and page 3, the next page 4 exceeds the limit, so the end-of-list
                // toast shows and the spinner stops without a request.
                if ((page+1)>maxPage){
                    Mytoast.show(mContext,"已经到底了");
                    stop();
                    return;
                }
                // page advances before the request; getMovements and its callbacks roll it back if
                // the request cannot be made, fails or returns nothing.
                page++;
                getMovements();
            }
        });
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                page=1;
                getMovements();
            }
        });
        page=1;
        getMovements();
    }


    @Override
    public void onResume() {
        super.onResume();
        App app=App.getInstance();
        // Either this fragment's flag or the app-wide one triggers a full rebuild via init; both
        // are then cleared so the rebuild happens once.
        if (needRefresh||app.needReflash){
            init();
            needRefresh=false;
            app.needReflash=false;
        }
    }

    /**
     * Hides the loading dialog and ends both swipe animations; the catch absorbs failures such as
     * swipeToLoad being null after onDestroyView cleared the bindings while a request was still
     * running.
     */
    void stop(){
        try{
            LoadDialog.stop();
            swipeToLoad.setLoadingMore(false);
            swipeToLoad.setRefreshing(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are released; view itself is kept for reuse by onCreateView.
        unbinder.unbind();
    }

    /**
     * Requests the current page of the feed: the command, the user's mem_code from local storage
     * and page are serialized to JSON, encrypted and posted as the single data field, and the
     * reply is decrypted and parsed before the list is updated.
     */
    void getMovements() {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "list");
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code"));
        map.put("page", "" + page);
        try {
            // When offline the toast shows, the spinners stop and a load-more increment is rolled
            // back; if the check itself throws, the exception is only logged and the request goes
            // ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                if (page > 1) page--;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadDialog.start(mContext);
        String json = new Gson().toJson(map);
        String data = EncryptionManager.encry(json);
        OkHttpUtils.post().url("http://app.community-service.example/api/trends.php").addParams("data", data).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.e("ERR:%s" + e.getMessage());
                        stop();
                        // Rolling back the load-more increment means the next swipe retries the
                        // same page.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The spinners stop before parsing, so they end even when flag is not 1
                        // and nothing else changes.
                        stop();
                        Logger.e("response:" + s);
                        String json = EncryptionManager.decry(s);
                        Logger.e("json:" + json);
                        Map<String, Object> map = JSON.parseObject(json);
                        int flag = MapUtil.getInt(map, "flag");
                        if (flag == 1) {
                            Map<String, Object> data = (Map<String, Object>) map.get("data");
                            List<Map<String, Object>> data_list = (List<Map<String, Object>>) data.get("list");
                            // data.page is taken as the last page number and bounds later
                            // load-more attempts.
                            maxPage=MapUtil.getInt(data,"page");
                            if (data_list != null && data_list.size() > 0) {
                                // Page 1 replaces the whole list; later pages append to both the
                                // list and the adapter.
                                if (page==1){
                                    list=data_list;
                                    adapter.setList(list);
                                }else{
                                    list.addAll(data_list);
                                    adapter.addList(data_list);
                                }

                            } else {
                                // An empty first page clears the feed; an empty later page steps
                                // page back, e.g. from 4 to 3, so the next load-more asks for 4
                                // again.
                                if (page==1){
                                    Mytoast.show(mContext,"暂无动态");
                                    page=1;
                                    list=new ArrayList<>();
                                    adapter.setList(list);
                                }else{
                                    Mytoast.show(mContext,"没有更多了");
                                    page--;
                                }

                            }
                        }
                    }
                });
    }



    /**
     * Each category tile opens the typed list screen with its own title extra; the post button
     * also sets needRefresh so the feed reloads on return.
     */
    @OnClick({R.id.iv_fabu, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                startActivity(new Intent(mContext,ActivityCommunityTypeList.class).putExtra("title","领养"));
                break;
            case R.id.ll_2:
                startActivity(new Intent(mContext,ActivityCommunityTypeList.class).putExtra("title","买卖"));
                break;
            case R.id.ll_3:
                startActivity(new Intent(mContext,ActivityCommunityTypeList.class).putExtra("title","寻找"));
                break;
            case R.id.ll_4:
                startActivity(new Intent(mContext,ActivityCommunityTypeList.class).putExtra("title","聚会"));
                break;

            case R.id.iv_fabu:
                needRefresh=true;
                startActivity(new Intent(mContext,ActivityCommunityFabu.class));
                break;
        }
    }

    /*设置关注或取消关注*/
    void setAttention(String pet_code,int pet_type,int pet_f_type,boolean isAtt) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // isAtt chooses between the follow and unfollow commands; pet_type and pet_f_type are
        // passed on as received from the adapter row.
        map.put("cmd", isAtt?"set_pet_fans":"set_pet_unfans");
        map.put("pet_code", "" + pet_code);
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code"));
        map.put("pet_type", "" + pet_type);
        map.put("pet_f_type", "" + pet_f_type);
        LoadDialog.start(mContext);
        String json = new Gson().toJson(map);
        String data = EncryptionManager.encry(json);
        Logger.e(map.toString());
        Logger.e(data);
        // Sent to the pet endpoint, encrypted the same way as the feed request.
        OkHttpUtils.post().url("http://app.community-service.example/api/pet.php").addParams("data", data).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LoadDialog.stop();
                        Logger.e("response:" + s);
                        String json = EncryptionManager.decry(s);
                        Logger.e("json:" + json);
                        Map<String, Object> map = JSON.parseObject(json);
                        int flag = MapUtil.getInt(map, "flag");
                        // On success the feed reloads from page 1 for both follow and unfollow;
                        // following also shows a bottom dialog of recommended pets taken from
                        // data.list.
                        if (flag == 1) {
                            if (isAtt){//显示推荐
                                Map<String, Object> data = (Map<String, Object>) map.get("data");
                                List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("list");
                                BottomAlertDialog dialog=new BottomAlertDialog(mContext);
                                View view=getLayoutInflater().inflate(R.layout.view_pet_recommends,null);
                                // The dialog is shown before its rows are added; they still appear
                                // because they go into the same inflated view.
                                dialog.showWithTitle("为您推荐",view);
                                LinearLayout ll_pets=view.findViewById(R.id.ll_pets);
                                // Each recommended pet gets its own inflated row: name, type name,
                                // sex icon (pet_sex 1 picks home_sex_man, any other value
                                // home_sex_woman), age from the birthday, and an icon loaded
                                // relative to the server root with a placeholder.
                                for (int j=0;j<list.size();j++){
                                    Map<String, Object> pet = list.get(j);
                                    String pet_name = MapUtil.getString(pet, "pet_name");
                                    String type_name = MapUtil.getString(pet, "pet_type_name");;
                                    String mem_name =  MapUtil.getString(pet, "mem_name");;
                                    String pet_icon =  MapUtil.getString(pet, "pet_icon");;
                                    String pet_birthday =  MapUtil.getString(pet, "pet_birthday");;
                                    int pet_sex =  MapUtil.getInt(pet, "pet_sex");
                                    String pt_code = MapUtil.getString(pet, "pet_code");
                                    View v=getLayoutInflater().inflate(R.layout.view_pet_recommend,null);
                                    ImageView im_pet_icon= v.findViewById(R.id.im_pet_icon);
                                    ImageView im_pet_sex=v.findViewById(R.id.im_pet_sex);
                                    TextView tv_pet_name=v.findViewById(R.id.tv_pet_name);
                                    TextView tv_type_name=v.findViewById(R.id.tv_type_name);
                                    TextView tv_pet_age=v.findViewById(R.id.tv_pet_age);
                                    TextView tv_attention=v.findViewById(R.id.tv_attention);
                                    tv_pet_name.setText(pet_name);
                                    tv_type_name.setText(type_name);
                                    im_pet_sex.setImageResource(pet_sex==1?R.drawable.home_sex_man:R.drawable.home_sex_woman);
                                    tv_pet_age.setText(StringTools.getPetAge(pet_birthday));
                                    Glide.with(mContext)
                                            .load("http://app.community-service.example/" + pet_icon)
                                            .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                                            .into(im_pet_icon);

                                    // The row's attention label opens the pet home screen for this
                                    // row's pet_code, captured separately in each loop pass.
                                    tv_attention.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mContext.startActivity(new Intent(mContext,ActivityPetHome.class).putExtra("pet_code",pt_code));
                                        }
                                    });
                                    ll_pets.addView(v);
                                }
                            }
                            // Reached for both follow and unfollow, so the rows show the server's
                            // updated state.
                            page=1;
                            getMovements();
                        }
                    }
                });
    }

    /*设置点赞*/
    void setAwesome(int t_id, boolean isUp) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // isUp chooses between the like and unlike commands for entry t_id.
        map.put("cmd", isUp ? "set_trends_up" : "set_trends_unup");
        map.put("t_id", "" + t_id);
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code"));
        LoadDialog.start(mContext);
        String json = new Gson().toJson(map);
        String data = EncryptionManager.encry(json);
        Logger.e(map.toString());
        Logger.e(data);
        OkHttpUtils.post().url("http://app.community-service.example/api/trends.php").addParams("data", data).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LoadDialog.stop();
                        Logger.e("response:" + s);
                        String json = EncryptionManager.decry(s);
                        Logger.e("json:" + json);
                        JSONObject map = JSON.parseObject(json);
                        int flag = MapUtil.getInt(map, "flag");
                        // Success does not reload the feed and only clears needRefresh; any other
                        // flag shows the server's msg as a toast.
                        if (flag == 1) {
                            needRefresh=false;
                        } else {
                            Mytoast.show(mContext, MapUtil.getString(map, "msg"));
                        }

                    }
                });
    }
}
