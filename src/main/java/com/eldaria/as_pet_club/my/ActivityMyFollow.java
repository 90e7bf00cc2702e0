/*
 * Shows the locally stored member's followed pets or followed doctors in one list, switched by two
 * tabs. The starting tab comes from the launching intent. Each tab switch, search tap,
 * pull-to-refresh or load-more calls getList, which sends an encrypted request for the current tab
 * and installs a row-click handler. The response callback replaces petList or docList and sets the
 * matching adapter on the shared ListView; both adapters read those fields at draw time. tab is
 * the shared state that picks the request, list, adapter and click target.
 */
package com.eldaria.as_pet_club.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.Community.ActivityPetHome;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.home.ActivityDoctorInfo;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.local.Utils.StringTools;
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

/**
 * 关注列表界面
 */
public class ActivityMyFollow extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_0)
    TextView tvTitle0;
    @BindView(R.id.ll_tab_0)
    LinearLayout llTab0;
    @BindView(R.id.view_line_0)
    View viewLine0;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.ll_tab_1)
    LinearLayout llTab1;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.empty_notice)
    TextView emptyNotice;
    @BindView(R.id.empty_refresh)
    TextView emptyRefresh;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;


    /**
     * Same object as this; the anonymous callbacks and adapters use it for toasts, dialogs,
     * inflation, Glide and intents.
     */
    Context mContext;

    //0-宠物  1-医生
    int tab = 0;

    /**
     * Replaced wholesale by each successful pet response; starts empty so the adapter reports zero
     * rows before the first load.
     */
    List<Map<String,Object>> petList;
    FollowPetAdapter followPetAdapter;

    /**
     * Same role as petList for the doctor tab, filled by getDocList.
     */
    List<Map<String,Object>> docList;
    FollowDoctorAdapter followDoctorAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        // Binding must come before init, which already touches swipeTarget, and before
        // changeTabsByType, which styles the bound tab views.
        ButterKnife.bind(this);
        ((App)getApplication()).activities.add(this);
        mContext = this;
        // init sets tab and creates the lists and adapters, so it has to run before initTabView,
        // whose tab switch starts the first request.
        init();

        initTabView();

        // Only installs the swipe listeners; the first load has already been started by
        // initTabView.
        refresh();
    }

    void init(){



        // The caller passes 1 for pets or 2 for doctors; subtracting one maps that to tab 0 or 1,
        // and a missing extra defaults to 1, giving the pet tab. Any other value leaves tab
        // outside 0 and 1, so no tab is highlighted and getList sends nothing.
        tab = getIntent().getIntExtra("type",1) - 1;

        followPetAdapter = new FollowPetAdapter();
        petList = new ArrayList<>();

        followDoctorAdapter = new FollowDoctorAdapter();
        docList = new ArrayList<>();

        // When the adapter is null or has no rows, the ListView shows emptyView with the
        // tab-specific notice.
        swipeTarget.setEmptyView(emptyView);

    }

    void initTabView(){
        changeTabsByType(tab);
    }

    void refresh() {

        // Pull-to-refresh and load-more both repeat the same request; it carries no page
        // parameter, so load-more fetches the whole list again.
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });

        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList();
            }
        });

    }

    /**
     * Called from both network callbacks to end every busy indicator at once, whichever gesture
     * started the request; failures here are only printed.
     */
    void stop(){
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 接收跳转返回的值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 0) {
            data.getStringExtra("headUrl");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back, R.id.ll_tab_0, R.id.ll_tab_1,R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tab_0:
                changeTabsByType(0);
                break;
            case R.id.ll_tab_1:
                changeTabsByType(1);
                break;
            // Searching re-runs the current tab's request, which reads the search box text as a
            // name filter.
            case R.id.tv_search:
                getList();
                break;
        }
    }

    /**
     * 切换Tab视图
     *
     * @param type 0-宠物  1-医生
     */
    public void changeTabsByType(int type) {
        // Both tabs are reset to the unselected look first, so only the chosen one ends up colored
        // and bold.
        tvTitle0.setTextColor(getResources().getColor(R.color.word_color_black));
        tvTitle1.setTextColor(getResources().getColor(R.color.word_color_black));

        tvTitle0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        viewLine0.setBackgroundColor(getResources().getColor(R.color.white));
        viewLine1.setBackgroundColor(getResources().getColor(R.color.white));

        switch (type) {
            case 0:
                tvTitle0.setTextColor(getResources().getColor(R.color.colorPrimary));
                viewLine0.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tvTitle0.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                emptyNotice.setText("您还未关注宠物");
                etSearch.setHint("请输入宠物名称");
                break;
            case 1:
                tvTitle1.setTextColor(getResources().getColor(R.color.colorPrimary));
                viewLine1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tvTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                emptyNotice.setText("您还未关注医生");
                etSearch.setHint("请输入医生姓名");
                break;
        }
        this.tab = type;
        // Clearing the adapter drops the old tab's rows at once, showing the empty view until the
        // new response sets the right adapter.
        swipeTarget.setAdapter(null);
        // Only tab 0 or 1 triggers a request; any other type is stored but loads nothing.
        if (tab == 0){
            getList();
        }else if (tab == 1){
            getList();
        }
    }

    /**
     * Starts the request for the current tab and replaces the row-click handler to match it, so
     * switching tabs never leaves the other tab's click target.
     */
    void getList(){
        if (tab == 0){
            getPetList();

            swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Looked up in petList at click time rather than through the adapter, whose
                    // getItem returns null; position therefore indexes the latest loaded list.
                    Map<String,Object> map = petList.get(position);

                    // The followed pet's mem_code is forwarded as pet_mem_code for the pet home
                    // screen.
                    startActivity(new Intent(mContext, ActivityPetHome.class)
                            .putExtra("pet_code", MapUtil.getString(map, "pet_code"))
                            .putExtra("pet_id", MapUtil.getString(map, "pet_id"))
                            .putExtra("pet_mem_code", MapUtil.getString(map, "mem_code"))
                    );
                }
            });

        }else if (tab == 1){
            getDocList();

            swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Map<String,Object> map = docList.get(position);

                    // The doctor screen receives d_id as an int, unlike the string extras used for
                    // pets.
                    startActivity(new Intent(mContext, ActivityDoctorInfo.class)
                            .putExtra("d_id", MapUtil.getInt(map, "d_id"))
                    );
                }
            });
        }
    }

    /**
     * Requests the member's followed pets filtered by the search text and, on success, shows them
     * with followPetAdapter.
     */
    private void getPetList() {

        // Only a confirmed offline state stops the request with a toast; if the check itself
        // throws, the error is printed and the request still goes out.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return ;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "collect_pet");
        // The member is identified by mem_code from locally stored user info; pet_name is the raw
        // search box text, empty when the user typed nothing.
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code"));
        map.put("pet_name",etSearch.getText().toString());


        // The map is serialized to JSON, encrypted with EncryptionManager and sent as the single
        // form field data; the response comes back in the same encrypted form.
        String data = JSON.toJSONString(map);
        data = EncryptionManager.encry(data);
        Logger.e(map.toString());
        Logger.e(data);

        // The dialog opened here is closed through stop() in both onError and onResponse.
        LoadDialog.start(mContext);

        OkHttpUtils.post()
                .url("http://app.service-host.example/api/member.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s", e.getMessage());
                        stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // stop() runs before decryption and parsing, so the indicators close even
                        // if handling the body fails.
                        stop();
                        Logger.i("返回参数解密前:" + response);
                        response = EncryptionManager.decry(response);
                        Logger.i("返回参数解密后:" + response);
                        Map<String, Object> resMap = (Map) JSON.parse(response);
                        int flag = MapUtil.getInt(resMap, "flag");
                        // flag 1 marks success and the rows are under data.list; any other flag
                        // shows the server's msg as a toast and leaves the current list in place.
                        if (flag == 1) {
                            Map<String, Object> dataMap = (Map) resMap.get("data");
                            // Replacing the reference is enough because the adapter reads petList
                            // on every getCount and getView call.
                            petList = (List<Map<String, Object>>) dataMap.get("list");

                            // The adapter is set again on every success because changeTabsByType
                            // may have cleared it or the doctor adapter may be installed.
                            swipeTarget.setAdapter(followPetAdapter);
                            followPetAdapter.notifyDataSetChanged();
                        } else {
                            MapUtil.getInt(resMap, "flag");
                            Mytoast.show(mContext, MapUtil.getString(resMap, "msg"));
                        }
                    }
                });
    }

    /**
     * Doctor counterpart of getPetList: same network check, encryption, endpoint and callback
     * flow, but with command collect_doctor, d_name as the filter, and docList and
     * followDoctorAdapter as targets.
     */
    private void getDocList() {

        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return ;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "collect_doctor");
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code"));
        map.put("d_name",etSearch.getText().toString());


        String data = JSON.toJSONString(map);
        data = EncryptionManager.encry(data);
        Logger.e(map.toString());
        Logger.e(data);

        LoadDialog.start(mContext);

        OkHttpUtils.post()
                .url("http://app.service-host.example/api/member.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s", e.getMessage());
                        stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stop();
                        Logger.i("返回参数解密前:" + response);
                        response = EncryptionManager.decry(response);
                        Logger.i("返回参数解密后:" + response);
                        Map<String, Object> resMap = (Map) JSON.parse(response);
                        int flag = MapUtil.getInt(resMap, "flag");
                        if (flag == 1) {
                            Map<String, Object> dataMap = (Map) resMap.get("data");
                            docList = (List<Map<String, Object>>) dataMap.get("list");


                            swipeTarget.setAdapter(followDoctorAdapter);
                            followDoctorAdapter.notifyDataSetChanged();

                        } else {
                            MapUtil.getInt(resMap, "flag");
                            Mytoast.show(mContext, MapUtil.getString(resMap, "msg"));
                        }
                    }
                });
    }

    /**
     * Draws one followed-pet row per entry in petList, reading the field each time so it follows
     * the latest response.
     */
    public class FollowPetAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return petList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item objects or ids are exposed; the click handler indexes petList directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;

            // Rows are recycled: a new row is inflated and gets a Holder stored in its tag only
            // when there is nothing to reuse.
            if (convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_follow_pet,parent,false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (Holder) convertView.getTag();
            }

            // Follow and unfollow labels are hidden on every bind, so a recycled row never shows
            // them.
            holder.tvFollowed.setVisibility(View.GONE);
            holder.tvUnFollow.setVisibility(View.GONE);

            //开始加载数据
            Map<String,Object> map = petList.get(position);

            String pet_name = MapUtil.getString(map, "pet_name");
            String pet_icon = MapUtil.getString(map, "pet_icon");
            String pet_birthday = MapUtil.getString(map, "pet_birthday");
            String pet_type_name = MapUtil.getString(map, "pet_type_name");
            // The breed text falls back to pet_type_lable only when pet_type_name is null; an
            // empty name is kept as is.
            String pet_type =  pet_type_name == null ? MapUtil.getString(map, "pet_type_lable") : pet_type_name;
            int pet_sex = MapUtil.getInt(map, "pet_sex");

            // pet_icon is a path appended to the host; pet_head is shown while loading and when
            // the load fails.
            Glide.with(mContext).load("http://app.service-host.example/" + pet_icon
            ).apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.pet_head).error(R.drawable.pet_head)
            ).into(holder.ivAvatar);

            holder.tvName.setText(pet_name);
            holder.tvVariety.setText(pet_type);
            holder.tvAge.setText(StringTools.getPetAge(pet_birthday));
            // Sex 1 selects the male icon; every other value, including whatever MapUtil returns
            // for a missing key, selects the female icon.
            holder.ivMan.setImageResource(pet_sex == 1 ? R.drawable.home_sex_man : R.drawable.home_sex_woman);

            return convertView;
        }

        /**
         * Fields are filled by ButterKnife.bind through
         * ActivityMyFollow$FollowPetAdapter$Holder_ViewBinding and must match the ids in
         * item_my_follow_pet.
         */
        class Holder{
            @BindView(R.id.iv_avatar)
            ImageView ivAvatar;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.iv_man)
            ImageView ivMan;
            @BindView(R.id.tv_age)
            TextView tvAge;
            @BindView(R.id.tv_variety)
            TextView tvVariety;
            @BindView(R.id.tv_un_follow)
            TextView tvUnFollow;
            @BindView(R.id.tv_followed)
            TextView tvFollowed;

            Holder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }

    /**
     * Same recycling and binding scheme as FollowPetAdapter, over docList and the
     * item_my_follow_doctor layout.
     */
    public class FollowDoctorAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return docList.size();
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
            Holder holder = null;

            if (convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_follow_doctor,parent,false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (Holder) convertView.getTag();
            }

            holder.tvFollowed.setVisibility(View.GONE);
            holder.tvUnFollow.setVisibility(View.GONE);

            Map<String,Object> map = docList.get(position);
            String d_name = MapUtil.getString(map, "d_name");
            String d_icon = MapUtil.getString(map, "d_icon");
            String lev_name = MapUtil.getString(map, "lev_name");
            String d_good = MapUtil.getString(map, "d_good");

            Glide.with(mContext).load("http://app.service-host.example/" + d_icon
            ).apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.head).error(R.drawable.head)
            ).into(holder.ivAvatar);

            holder.tvName.setText(d_name);
            holder.tvPosition.setText(lev_name);
            // The specialty is shown after a fixed label prefix.
            holder.tvGoodAt.setText("擅长"+d_good);
            return convertView;
        }

        /**
         * Bound by ActivityMyFollow$FollowDoctorAdapter$Holder_ViewBinding; unlike the pet holder
         * it has position and specialty views instead of sex, age and breed.
         */
        class Holder{

            @BindView(R.id.iv_avatar)
            ImageView ivAvatar;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_position)
            TextView tvPosition;
            @BindView(R.id.tv_good_at)
            TextView tvGoodAt;
            @BindView(R.id.tv_un_follow)
            TextView tvUnFollow;
            @BindView(R.id.tv_followed)
            TextView tvFollowed;

            Holder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }
}
