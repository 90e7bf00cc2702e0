/*
 * Shows one pet's profile page. It fetches the pet's details and a paged list of its posts from
 * the server, using encrypted POST requests. The details decide the layout: if the signed-in
 * member owns the pet, the owner header is shown; otherwise the visitor header and bottom bar
 * appear, offering follow, chat and the owner's pet list. The owner can replace the background by
 * taking or picking a photo, which is cropped, uploaded, and then saved to the pet with a second
 * request. Paging state lives in page, maxPage and list, the last detail response lives in info,
 * and onResume re-runs init whenever an edit or an app-wide flag asks for a reload.
 */
package com.eldaria.as_pet_club.Community;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import com.eldaria.as_pet_club.MainTabActivity;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.chat.ChatManager;
import com.eldaria.as_pet_club.chat.TIMUser;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.local.Utils.StringTools;
import com.eldaria.as_pet_club.local.photo_look.Photo_LookActivity;
import com.eldaria.as_pet_club.my.ActivityAddPet;
import com.eldaria.as_pet_club.my.ActivityMyPet;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.BottomAlertDialog;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.MyScrollView;
import com.eldaria.pattonutil1_0.views.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Extends TakePhotoActivity and implements TakeResultListener and InvokeListener. Photo results
 * therefore arrive in takeSuccess, takeFail and takeCancel, and the library's permission checks go
 * through invoke and onRequestPermissionsResult.
 */
public class ActivityPetHome extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.iv_pet_avatar1)
    ImageView ivPetAvatar1;
    @BindView(R.id.iv_pet_breeding_state)
    ImageView ivPetBreedingState;
    @BindView(R.id.tv_pet_name1)
    TextView tvPetName1;
    @BindView(R.id.tv_pet_sale1)
    TextView tvPetSale1;
    @BindView(R.id.iv_pet_sex1)
    ImageView ivPetSex1;
    @BindView(R.id.tv_pet_age1)
    TextView tvPetAge1;
    @BindView(R.id.tv_pet_weight1)
    TextView tvPetWeight1;
    @BindView(R.id.tv_pet_birth1)
    TextView tvPetBirth1;
    @BindView(R.id.tv_pet_introduction1)
    TextView tvPetIntroduction1;
    @BindView(R.id.fl_top_view1)
    FrameLayout flTopView1;
    @BindView(R.id.iv_bottom_pet_avatar)
    ImageView ivBottomPetAvatar;
    @BindView(R.id.tv_host_name)
    TextView tvHostName;
    @BindView(R.id.tv_host_pet_size)
    TextView tvHostPetSize;
    @BindView(R.id.iv_like_pet)
    ImageView ivLikePet;
    @BindView(R.id.ll_to_talk)
    LinearLayout llToTalk;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_pet_avatar2)
    ImageView ivPetAvatar2;
    @BindView(R.id.tv_pet_name2)
    TextView tvPetName2;
    @BindView(R.id.tv_pet_sale2)
    TextView tvPetSale2;
    @BindView(R.id.iv_pet_sex2)
    ImageView ivPetSex2;
    @BindView(R.id.tv_pet_age2)
    TextView tvPetAge2;
    @BindView(R.id.tv_pet_birth2)
    TextView tvPetBirth2;
    @BindView(R.id.tv_pet_introduction2)
    TextView tvPetIntroduction2;
    @BindView(R.id.fl_top_view2)
    FrameLayout flTopView2;
    @BindView(R.id.ll_to_home)
    LinearLayout llToHome;
    @BindView(R.id.ll_to_pet_list)
    LinearLayout llToPetList;
    @BindView(R.id.lv_movement)
    NoScrollListView lvMovement;

    /**
     * Set to this in onCreate, and used as the Context by every network callback, dialog and Glide
     * load below.
     */
    Context mContext;
    /**
     * The "map" object from the last successful pet_detail response. It stays null until that
     * response arrives, and setInfo and several click handlers read from it.
     */
    Map<String, Object> info;
    @BindView(R.id.fl_top1)
    FrameLayout flTop1;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_edit_bg)
    TextView tvEditBg;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.iv_bg2)
    ImageView ivBg2;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    MyScrollView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.ll_pet_introduction1_view)
    LinearLayout llPetIntroduction1View;

    /**
     * pet_code comes from the launching Intent and mem_code from the locally stored user info.
     * Both are read in init before any request is sent, because every request includes them.
     */
    String pet_code, mem_code;


    /**
     * A 1-based page number for the post list. Load-more raises it, and getList lowers it again
     * when a request fails or returns nothing.
     */
    int page = 1;
    /**
     * The last page number, taken from the "page" field of each pet_list response. Load-more only
     * moves forward while page is below it.
     */
    int maxPage = 1;
    /**
     * A value above 0 means the current member already follows this pet. It is read from the
     * pet_detail response and chooses both the follow icon and whether tapping it follows or
     * unfollows.
     */
    int is_collect = 0;
    /**
     * Set when the edit screen is opened, so the next onResume reloads everything and shows the
     * edited values.
     */
    boolean needRefresh = false;
    /**
     * Rows of posts for the list view. The first page replaces it and later pages are appended,
     * and its index is used by the item click handler.
     */
    List<Map<String, Object>> list;
    MovementAdapter2 adapter;

    /**
     * Filled by setInfo from the detail response. pet_id stays 0 until then, which keeps toEdit
     * from opening the editor.
     */
    int pet_id, pet_sex;
    String pet_mem_code;

    /**
     * Chosen in setInfo by comparing the pet's owner with the signed-in member. It sets the scroll
     * distance at which the title bar turns opaque.
     */
    boolean isMy = true;

    /**
     * A server-relative image path for the background. It is set from the detail response and
     * replaced by the filename returned from a background upload.
     */
    String pet_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_home);
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);
        // Both headers and the bottom bar start hidden, because only setInfo knows whether the
        // owner or the visitor layout applies.
        flTopView1.setVisibility(View.GONE);
        flTopView2.setVisibility(View.GONE);
        llBottomView.setVisibility(View.GONE);
        takePhoto = getTakePhoto();
        // Crop settings for the background photo: a 2:1 aspect ratio with an 800 by 400 pixel
        // output. They are used for both the camera and the gallery pick.
        cropOptions = new CropOptions.Builder().setAspectX(2).setAspectY(1).setOutputX(800)
                .setOutputY(400).setWithOwnCrop(false).create();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        App app = (App) getApplication();
        // Reloads if this screen asked for it by opening the editor, or if the App-wide
        // needReflash flag is set. Both flags are then cleared, so later resumes do not reload
        // again.
        if (needRefresh || app.needReflash) {
            init();
            needRefresh = false;
            app.needReflash = false;
        }
    }

    /**
     * Attaches the swipe listeners, reads the two codes, replaces the list and adapter with empty
     * ones, then starts the detail and list requests. Running it again therefore discards any rows
     * already loaded.
     */
    void init() {
        // Only registers the refresh and load-more listeners; it does not start a request itself.
        refresh();
        Map<String, Object> map = LocalDate.getUserInfo(mContext);
        mem_code = MapUtil.getString(map, "mem_code");
        pet_code = getIntent().getStringExtra("pet_code");
        page = 1;
        list = new ArrayList<>();
        // A fresh list and adapter are created on every init, so rows from an earlier load are not
        // kept after a reload.
        lvMovement.setAdapter(adapter = new MovementAdapter2(mContext, list));
        lvMovement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used as an index into list to get the post's t_id, which
                // opens that post's detail screen.
                int t_id = MapUtil.getInt(list.get(position), "t_id");
                mContext.startActivity(new Intent(mContext, ActivityCommunityEva.class).putExtra("t_id", t_id));
            }
        });
        getPetDetail();
        getList();
        swipeTarget.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The title bar becomes primary-coloured once the scroll passes 200dp for the
                // owner layout or 280dp for the visitor layout. Above that it is set to colour 0,
                // which is transparent.
                if (y > (isMy ? DensityUtils.dp2px(mContext, 200) : DensityUtils.dp2px(mContext, 280))) {
                    rlTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    rlTitle.setBackgroundColor(0);
                }
            }
        });
    }

    void refresh() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the title bar while the pull-to-refresh runs; stop() makes it visible
                // again when a response or error arrives.
                rlTitle.setVisibility(View.GONE);
                doRefresh();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with page 2 and maxPage 3, page becomes 3 and both requests run.
                // With page 3 and maxPage 3, a toast is shown and the footer spinner is stopped
                // instead.
                if (page < maxPage) {
                    page += 1;
                    getPetDetail();
                    getList();
                } else {
                    Mytoast.show(mContext, "已经到底了");
                    stop();
                }
            }
        });
    }

    /**
     * Resets both counters to 1 before requesting, so getList takes its first-page branch and
     * replaces the rows rather than appending to them.
     */
    void doRefresh() {
        page = 1;
        maxPage = 1;
        getPetDetail();
        getList();
    }

    /**
     * Closes the loading dialog and both swipe indicators. The try block ensures that a failure
     * there still lets the title bar become visible again.
     */
    void stop() {
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rlTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Copies ids and codes from info into fields, loads the background, then fills and shows
     * exactly one of the two headers depending on whether the pet's owner is the signed-in member.
     */
    void setInfo() {

        pet_id = MapUtil.getInt(info, "pet_id");
        pet_sex = MapUtil.getInt(info, "pet_sex");
        pet_mem_code = MapUtil.getString(info, "mem_code");
        flTopView1.setVisibility(View.GONE);
        flTopView2.setVisibility(View.GONE);
        pet_type = MapUtil.getInt(info, "pet_type");
        pet_f_type = MapUtil.getInt(info, "pet_f_type");

        String typeName = MapUtil.getString(info, "pet_type_name");
        // Uses pet_type_lable as the type name when the response has no pet_type_name.
        if (typeName == null) {
            typeName = MapUtil.getString(info, "pet_type_lable");
        }
        String describe = MapUtil.getString(info, "pet_describe");
        pet_bg = MapUtil.getString(info, "pet_bg");
        // The same background path is loaded into both background views, since each header layout
        // shows its own copy.
        Glide.with(mContext).load("http://server.example/" + pet_bg).apply(new RequestOptions().placeholder(R.drawable.bg)).into(ivBg);
        Glide.with(mContext).load("http://server.example/" + pet_bg).apply(new RequestOptions().placeholder(R.drawable.bg)).into(ivBg2);
        // Owner layout when the pet's mem_code equals the signed-in member's code; any other value
        // gives the visitor layout.
        if (pet_mem_code.equals(mem_code)) {
            isMy = true;
            Glide.with(mContext).load("http://server.example/" +
                    MapUtil.getString(info, "pet_icon")
            ).apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.pet_head)
                    .error(R.drawable.pet_head)).into(ivPetAvatar2);
            tvPetName2.setText(MapUtil.getString(info, "pet_name"));
            tvPetSale2.setText(MapUtil.getString(info, "pet_state4"));
            // The owner line joins age, type and weight. For example, "2岁3个月 | Corgi | 5kg" is
            // built, and the type part is left out when typeName is empty.
            String age = getAge(MapUtil.getString(info, "pet_birthday"));
            if (typeName != null && !TextUtils.isEmpty(typeName)) {
                age += " | " + typeName;
            }
            age += " | " + MapUtil.getString(info, "pet_weight") + "kg";
            tvPetAge2.setText(age);
            tvPetBirth2.setText(MapUtil.getString(info, "pet_birthday"));
            if (describe == null || TextUtils.isEmpty(describe)) {
                tvPetIntroduction2.setVisibility(View.GONE);
            } else {
                tvPetIntroduction2.setVisibility(View.VISIBLE);
                tvPetIntroduction2.setText(describe);
            }

            // A pet_sex of 1 shows the male icon; every other value shows the female icon.
            ivPetSex2.setImageResource(pet_sex == 1 ? R.drawable.home_sex_man : R.drawable.home_sex_woman);


            flTopView2.setVisibility(View.VISIBLE);
        } else {
            isMy = false;
            Glide.with(mContext).load("http://server.example/" +
                    MapUtil.getString(info, "pet_icon")
            ).apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.pet_head)
                    .error(R.drawable.pet_head)).into(ivPetAvatar1);
            // The breeding icon is hidden when pet_state3 is null, empty, or contains the
            // character 不. Otherwise it keeps whatever visibility the layout gives it.
            if (MapUtil.getString(info, "pet_state3") == null
                    || TextUtils.isEmpty(MapUtil.getString(info, "pet_state3"))
                    || MapUtil.getString(info, "pet_state3").contains("不")) {
                ivPetBreedingState.setVisibility(View.GONE);
            }
            tvPetName1.setText(MapUtil.getString(info, "pet_name"));
            tvPetSale1.setText(MapUtil.getString(info, "pet_state4"));
            // In the visitor layout the age line carries no weight, because weight has its own
            // text view below.
            String age = getAge(MapUtil.getString(info, "pet_birthday"));
            if (!TextUtils.isEmpty(typeName)) {
                age += " | " + typeName;
            }
            tvPetAge1.setText(age);
            tvPetBirth1.setText(MapUtil.getString(info, "pet_birthday"));

            if (TextUtils.isEmpty(describe)) {
                llPetIntroduction1View.setVisibility(View.GONE);
            } else {
                llPetIntroduction1View.setVisibility(View.VISIBLE);
                tvPetIntroduction1.setText(describe);
            }
            tvPetWeight1.setText("体重" + MapUtil.getString(info, "pet_weight") + "kg");

            Glide.with(mContext).load("http://server.example/" + MapUtil.getString(info, "mem_icon"))
                    .apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.head).error(R.drawable.head))
                    .into(ivBottomPetAvatar);
            flTopView1.setVisibility(View.VISIBLE);
            // The follow icon reflects is_collect, which the detail response sets just before
            // setInfo runs.
            ivLikePet.setImageResource(is_collect > 0 ? R.drawable.attention_yes2 : R.drawable.attention_no2);
            // Shows the owner's pet count from the "pets" field, inside fixed Chinese text.
            tvHostPetSize.setText("有" + MapUtil.getString(info, "pets") + "个宠物");
            ivPetSex1.setImageResource(pet_sex == 1 ? R.drawable.home_sex_man : R.drawable.home_sex_woman);
            llBottomView.setVisibility(View.VISIBLE);



        }
    }

    void getPetDetail() {
        //判断网络
        try {
            // With no network it shows a toast and sends nothing. If the network check itself
            // throws, the exception is only printed and the request goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The payload holds cmd, pet_code and mem_code. It is turned into JSON with Gson,
        // encrypted, and posted as the single form field "data".
        Map<String, String> map = new HashMap<String, String>();
        map.put("cmd", "pet_detail");
        map.put("pet_code", pet_code);
        map.put("mem_code", mem_code);
        LoadDialog.start(mContext);
        Logger.i(map.toString());
        String json = new Gson().toJson(map);
        String miwen = EncryptionManager.encry(json);
        Logger.i(miwen);
        OkHttpUtils.post()
                .url("http://server.example/api/pet.php")
                .addParams("data", miwen)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stop();
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Indicators are stopped before parsing, so they close even if parsing
                        // fails further down.
                        stop();
                        LoadDialog.stop();
                        int flag = 0;
                        // The response body is decrypted before being parsed as JSON. A flag of 1
                        // marks success.
                        Map map = JSON.parseObject(EncryptionManager.decry(response));
                        flag = MapUtil.getInt(map, "flag");
                        if (flag == 1) {
                            // The detail object is at data.map and the follow state is at
                            // data.is_collect. is_collect is stored before setInfo so that the
                            // follow icon is drawn correctly.
                            map = (Map) map.get("data");
                            info = (Map<String, Object>) map.get("map");
                            is_collect = MapUtil.getInt(map, "is_collect");
                            setInfo();

                            Logger.i("info:" + info.toString());
                        } else {
                            Mytoast.show(mContext, "信息获取失败");
                        }
                    }
                });
    }

    void getList() {
        //判断网络
        try {
            // Unlike the detail request, an offline attempt here also stops the indicators and
            // undoes a load-more step. For example, page 3 goes back to 2, so the next load-more
            // asks for page 3 again.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                if (page > 1) page--;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("cmd", "pet_list");
        map.put("pet_code", pet_code);
        map.put("mem_code", mem_code);
        // The page number is sent as a string, because every value in this map is a String.
        map.put("page", page + "");
        LoadDialog.start(mContext);
        Logger.i(map.toString());
        String json = new Gson().toJson(map);
        String miwen = EncryptionManager.encry(json);
        Logger.i(miwen);
        OkHttpUtils.post()
                .url("http://server.example/api/trends.php")
                .addParams("data", miwen)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stop();
                        LoadDialog.stop();
                        // On a failed request, the page counter is wound back in the same way as
                        // when offline, so the failed page can be requested again.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stop();
                        int flag = 0;
                        LoadDialog.stop();
                        Map map = JSON.parseObject(EncryptionManager.decry(response));
                        // Any exception while reading the response is only logged, so a malformed
                        // reply leaves the list as it was.
                        try {
                            flag = MapUtil.getInt(map, "flag");
                            if (flag == 1) {
                                map = (Map) map.get("data");
                                List<Map<String, Object>> data_list = (List<Map<String, Object>>) map.get("list");
                                // The total page count comes from data.page and limits later
                                // load-more attempts.
                                maxPage = MapUtil.getInt(map, "page");
                                if (data_list != null && data_list.size() > 0) {
                                    // The first page replaces both the list and the adapter
                                    // contents; later pages are appended to both.
                                    if (page == 1) {
                                        list = data_list;
                                        adapter.setList(list);
                                    } else {
                                        list.addAll(data_list);
                                        adapter.addList(data_list);
                                    }
                                } else {
                                    // An empty first page shows a "no posts" toast and clears the
                                    // list. An empty later page shows a toast and steps page back
                                    // by one, so no empty page is counted.
                                    if (page == 1) {
                                        Mytoast.show(mContext, "暂无动态");
                                        page = 1;
                                        list = new ArrayList<>();
                                        adapter.setList(list);
                                    } else {
                                        Mytoast.show(mContext, "没有更多了");
                                        page -= 1;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.e("petHome getList", e.toString());
                        }


                    }
                });
    }

    /**
     * One handler for every clickable view on this screen, dispatched by view id.
     */
    @OnClick({R.id.ll_to_talk, R.id.iv_pet_avatar2, R.id.ll_to_pet_list, R.id.tv_edit, R.id.tv_edit_bg, R.id.ll_to_home, R.id
            .iv_back1, R.id.iv_like_pet, R.id.iv_pet_avatar1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_like_pet:
                // Unfollowing asks for confirmation first and the "no" button does nothing.
                // Following is sent straight away.
                if (is_collect > 0) {
                    new AlertDialog.Builder(mContext).setMessage("是否取消关注?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setAttention(pet_code, false);
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                } else {
                    setAttention(pet_code, true);
                }

                break;
            case R.id.ll_to_talk:
                // The chat partner is the pet's owner, taken from info. This local mem_code hides
                // the field of the same name within this case.
                String mem_code = MapUtil.getString(info, "mem_code");
                String mem_name = MapUtil.getString(info, "mem_name");
                TIMUser user = new TIMUser(mem_code, "", mem_name, "");
                ChatManager chatManager = new ChatManager(mContext);
                chatManager.toChat(user);
                break;
            case R.id.iv_back1:
                finish();
                break;
            case R.id.ll_to_home:
                // Opens the main tab screen, then passes the App's tracked activities, which
                // include this one, to exitApplication.
                App app = (App) getApplication();
                mContext.startActivity(new Intent(mContext, MainTabActivity.class));
                app.exitApplication(app.activities);
                break;
            case R.id.tv_edit_bg:
                //选择图片
                String[] items = new String[]{"拍照", "本地相册", "取消"};
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        switch (position) {
                            case 0:
                                // The path is stored in the field so that takeSuccess uploads the
                                // same file that the crop writes to through uri.
                                path = getPhotoPath();
                                uri = Uri.fromFile(new File(path));
                                // 启动照相机
                                takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
                                break;
                            case 1:
                                path = getPhotoPath();
                                uri = Uri.fromFile(new File(path));
                                //启动图库
                                takePhoto.onPickFromGalleryWithCrop(uri, cropOptions);
                                break;
                        }
                    }
                });
                builder.show();
                break;
            case R.id.tv_edit:
                // Set before opening the editor, so that returning to this screen reloads the
                // edited details.
                needRefresh = true;
                toEdit();
                break;
            case R.id.ll_to_pet_list:
                // Opens the pet list of this pet's owner, not of the signed-in member.
                mContext.startActivity(new Intent(mContext, ActivityMyPet.class).putExtra("mem_code", pet_mem_code));
                break;
            case R.id.iv_pet_avatar1:
            case R.id.iv_pet_avatar2:
                // Opens the photo viewer with a one-item list holding this pet's icon path.
                String icon = MapUtil.getString(info, "pet_icon");
                List<String> images = new ArrayList<>();
                images.add(icon);
                Intent intent = new Intent(mContext, Photo_LookActivity.class);
                intent.putExtra("tag", 0);
                intent.putExtra("pics", (Serializable) images);
                startActivity(intent);
                break;
        }
    }

    /**
     * Does nothing until a detail response has set pet_id above 0.
     */
    void toEdit() {
        if (pet_id > 0) {
            mContext.startActivity(new Intent(mContext, ActivityAddPet.class).putExtra("pet_code", pet_code).putExtra("pet_id",
                    pet_id));
        }
    }


    /**
     * Returns the age in whole years and months, based only on calendar year and month; days are
     * ignored. For example, born in July and now in March three years later gives year difference
     * 3 and month difference -4, which becomes 2 years and 8 months. An unparseable date returns
     * an empty string.
     */
    String getAge(String birthday) {
        String age = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = sdf.parse(birthday);
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(d1);
            Logger.i(String.valueOf(cal1.get(Calendar.YEAR)));
            Logger.i(String.valueOf(cal2.get(Calendar.YEAR)));
            int yearInterval = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
            int monthInterval = cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH);
            // Borrows a year when the current month comes before the birth month, which keeps
            // monthInterval in the range 0 to 11.
            if (monthInterval < 0) {
                yearInterval--;
                monthInterval += 12;
            }
            // Formats as years plus months, years only, months only, or "不足一月" when both
            // differences are 0.
            if (yearInterval > 0) {
                if (monthInterval > 0) {
                    age = yearInterval + "岁" + monthInterval + "个月";
                } else {
                    age = yearInterval + "岁";
                }
            } else {
                if (monthInterval > 0) {
                    age = monthInterval + "个月";
                } else {
                    age = "不足一月";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }

    /**
     * Sends set_pet_fans when the is argument is true and set_pet_unfans when it is false. The
     * pet's type fields come from the last detail response, and the member code is read fresh from
     * local user info.
     */
    void setAttention(String pet_code, boolean is) {
        //判断网络
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("cmd", is ? "set_pet_fans" : "set_pet_unfans");
        map.put("pet_code", pet_code + "");
        // pet_f_type and pet_type are 0 until setInfo has run, and are sent as they are.
        map.put("pet_f_type", pet_f_type + "");
        map.put("pet_type", pet_type + "");
        Map<String, Object> user = LocalDate.getUserInfo(mContext);
        map.put("mem_code", MapUtil.getString(user, "mem_code"));
        LoadDialog.start(mContext);
        String json = new Gson().toJson(map);
        String miwen = EncryptionManager.encry(json);
        Logger.e(map.toString());
        Logger.e(miwen);
        OkHttpUtils.post()
                .url("http://server.example/api/pet.php")
                .addParams("data", miwen)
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
                        Logger.e("关注response:" + response);
                        // Like the other pet.php calls, the reply is decrypted before parsing. A
                        // failed reply shows the server's msg as a toast.
                        response = EncryptionManager.decry(response);
                        Logger.e("关注json:" + response);
                        Map map = JSON.parseObject(response);
                        if (MapUtil.getInt(map, "flag") == 1) {
                            // After a successful follow, data.list holds recommended pets. Each
                            // one is added as a row to a bottom dialog titled "为您推荐".
                            if (is) {
                                List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) map.get("data")).get
                                        ("list");
                                BottomAlertDialog dialog = new BottomAlertDialog(mContext);
                                View view = getLayoutInflater().inflate(R.layout.view_pet_recommends, null);
                                dialog.showWithTitle("为您推荐", view);
                                LinearLayout ll_pets = (LinearLayout) view.findViewById(R.id.ll_pets);
                                for (int i = 0; i < list.size(); i++) {
                                    Map map1 = list.get(i);
                                    String pet_name = MapUtil.getString(map1, "pet_name");
                                    String pet_type_name = MapUtil.getString(map1, "pet_type_name");
                                    String mem_name = MapUtil.getString(map1, "mem_name");
                                    String avatar = MapUtil.getString(map1, "pet_icon");
                                    String birth = MapUtil.getString(map1, "pet_birthday");
                                    int sex = MapUtil.getInt(map1, "pet_sex");
                                    String petCode = MapUtil.getString(map1, "pet_code");
                                    View petView = getLayoutInflater().inflate(R.layout.view_pet_recommend, null);
                                    ImageView im_pet_icon = (ImageView) petView.findViewById(R.id.im_pet_icon);
                                    ImageView im_pet_sex = (ImageView) petView.findViewById(R.id.im_pet_sex);
                                    TextView tv_pet_name = (TextView) petView.findViewById(R.id.tv_pet_name);
                                    TextView tv_type_name = (TextView) petView.findViewById(R.id.tv_type_name);
                                    TextView tv_pet_age = (TextView) petView.findViewById(R.id.tv_pet_age);
                                    TextView tv_attention = (TextView) petView.findViewById(R.id.tv_attention);
                                    tv_pet_name.setText(pet_name);
                                    tv_type_name.setText(pet_type_name);
                                    im_pet_sex.setImageResource(sex == 1 ? R.drawable.home_sex_man : R.drawable
                                            .home_sex_woman);
                                    // The age in recommendation rows is formatted by
                                    // StringTools.getPetAge rather than by this class's getAge.
                                    tv_pet_age.setText(StringTools.getPetAge(birth));
                                    Glide.with(mContext).load("http://server.example/" + avatar)
                                            .apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(im_pet_icon);
                                    tv_attention.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Tapping a recommendation opens another instance of
                                            // this screen for that pet's code.
                                            mContext.startActivity(new Intent(mContext, ActivityPetHome.class).putExtra("pet_code",
                                                    petCode));
                                        }
                                    });
                                    ll_pets.addView(petView);
                                }
                            }
                            // Reloads the details after both follow and unfollow, so is_collect
                            // and the follow icon match the server.
                            getPetDetail();

                        } else {
                            Mytoast.show(mContext, MapUtil.getString(map, "msg"));
                        }
                    }
                });
    }

    /**
     * Created by getTakePhoto during onCreate and used by the background picker.
     */
    TakePhoto takePhoto;
    /**
     * Holds a call that is waiting for a permission grant, so onRequestPermissionsResult can carry
     * it out afterwards.
     */
    InvokeParam invokeParam;
    CropOptions cropOptions;
    /**
     * The crop output location passed to TakePhoto, built from path.
     */
    Uri uri;

    @Override
    public TakePhoto getTakePhoto() {
        // Created lazily and wrapped by TakePhotoInvocationHandler, so TakePhoto calls pass
        // through invoke for permission checks before they run.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type, then hands back the saved invokeParam so
        // the pending pick can continue or be dropped.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is still open. The call is kept until
        // onRequestPermissionsResult arrives.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Ignores the TResult and uploads the file at path, which is where the crop output was
     * directed, as the multipart field "file" with cmd photo_upload.
     */
    @Override
    public void takeSuccess(TResult result) {
        //上传照片
        //判断网络
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("cmd", "photo_upload");
        String[] keys = {"file"};
        File[] files = {new File(path)};
        LoadDialog.start(mContext);
        PostUtil.PostWithResponseBodyBack("http://server.example/", "api/upload.php", map, keys, files, new PostUtil.CallBack<ResponseBody>
                () {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ResponseBody content) {
                LoadDialog.stop();
                String c = "";
                try {
                    c = content.string();
                } catch (IOException e) {

                }
                // Unlike the pet.php replies, the upload reply is parsed as plain JSON without
                // decryption.
                Map map = (Map) JSON.parse(c);
                int flag = MapUtil.getInt(map, "flag");
                if (flag == 1) {
                    Map<String, Object> map1 = (Map<String, Object>) map.get("data");
                    // The returned filename becomes the new background. It is shown in both
                    // background views at once, then saved to the pet through updateBg.
                    pet_bg = (String) map1.get("filename");
                    Glide.with(mContext).load("http://server.example/" + pet_bg).apply(new RequestOptions().placeholder(R.drawable.bg))
                            .into
                                    (ivBg);
                    Glide.with(mContext).load("http://server.example/" + pet_bg).apply(new RequestOptions().placeholder(R.drawable.bg))
                            .into
                                    (ivBg2);
                    updateBg(pet_bg);
                } else {
                    flag = MapUtil.getInt(map, "flag");

                }
            }

            @Override
            public void onError(Throwable e) {
                LoadDialog.stop();
                Logger.e(e.toString(), e);
                Log.e("ERR%s", e.toString());
            }

            // The loading dialog is closed on completion as well as on success and error.
            @Override
            public void onComplete() {
                LoadDialog.stop();
            }
        });
    }

    /**
     * The crop output file chosen in the picker dialog, read later by takeSuccess.
     */
    String path = "";

    /**
     * 获得图片存储路径
     */
    public static String getPhotoPath() {
        // Returns DCIM/Camera/small.jpg under external storage and creates the folder first. Every
        // pick writes to this same file name.
        String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        // 创建父目录
        File file = new File(path);
        file.mkdirs();
        // 返回路径
        return path + "small.jpg";
    }


    /**
     * Failures and cancellations show nothing and leave the current background as it is.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }


    @Override
    public void takeCancel() {

    }

    /**
     * Saves an uploaded background filename to the pet with cmd pet_bg_update, using pet_id and
     * the signed-in member's code. On success it reloads the details; otherwise it shows the
     * server's msg.
     */
    void updateBg(String bg) {
        //判断网络
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("cmd", "pet_bg_update");
        map.put("pet_id", pet_id + "");
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code"));
        map.put("pet_bg", bg);
        LoadDialog.start(mContext);
        String json = new Gson().toJson(map);
        String miwen = EncryptionManager.encry(json);
        Logger.e(map.toString());
        Logger.e(miwen);
        OkHttpUtils.post()
                .url("http://server.example/api/pet.php")
                .addParams("data", miwen)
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
                        Logger.e("关注response:" + response);
                        response = EncryptionManager.decry(response);
                        Logger.e("关注json:" + response);
                        JSONObject jo = JSON.parseObject(response);
                        if (MapUtil.getInt(jo, "flag") == 1) {
                            // Reloading here makes setInfo draw the background from the server's
                            // stored value.
                            getPetDetail();
                        } else {
                            Mytoast.show(mContext, MapUtil.getString(jo, "msg"));
                        }

                    }
                });
    }

    /**
     * Filled in setInfo from the detail response, and sent with each follow or unfollow request.
     */
    int pet_type, pet_f_type;
}
