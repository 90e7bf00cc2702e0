/*
 * Shows one community post with its pet's details, its photos or video, and a two-level comment
 * thread, and lets the viewer comment, reply, like, share, follow the pet, or delete the post or
 * comments. The post id arrives as the t_id intent extra. getMovementInfo fetches the detail; its
 * response stores the post map in info and passes the flat comment list to setEvas, which nests
 * replies under top-level comments in evaList for EvaAdapter. Every server call sends an encrypted
 * JSON map as the form field data and treats flag 1 in the decrypted reply as success. Comment,
 * reply, delete-comment, like and share successes call getMovementInfo again so the whole screen
 * redraws from server data, while following the pet only updates the icon locally.
 */
package com.eldaria.as_pet_club.Community;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.KeyBoardUtils;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.local.ShareUtil;
import com.eldaria.as_pet_club.local.Utils.StringTools;
import com.eldaria.as_pet_club.local.photo_look.Photo_LookActivity;
import com.eldaria.as_pet_club.local.stop_words.StopWordsTools;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.DateUtil;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.GlideCircleTransform;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.SoftKeyBoardListener;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.BottomAlertDialog;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityCommunityEva extends AppCompatActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so init and
     * everything after it must run later.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * llType1 holds the video cover, llType2 to llType5 hold fixed grids for one to four photos
     * (im11; im21-22; im31-33; im41-44), and llType6 holds the gv grid for five or more; setInfo
     * picks which one to show from t_info_type and the photo count.
     */
    @BindView(R.id.ll_type1)
    LinearLayout llType1;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.im_11)
    ImageView im11;
    @BindView(R.id.ll_type3)
    LinearLayout llType3;
    @BindView(R.id.im_21)
    ImageView im21;
    @BindView(R.id.im_22)
    ImageView im22;
    @BindView(R.id.ll_type4)
    LinearLayout llType4;
    @BindView(R.id.im_31)
    ImageView im31;
    @BindView(R.id.im_32)
    ImageView im32;
    @BindView(R.id.im_33)
    ImageView im33;
    @BindView(R.id.ll_type5)
    LinearLayout llType5;
    @BindView(R.id.im_41)
    ImageView im41;
    @BindView(R.id.im_42)
    ImageView im42;
    @BindView(R.id.im_43)
    ImageView im43;
    @BindView(R.id.im_44)
    ImageView im44;
    @BindView(R.id.ll_type6)
    LinearLayout llType6;
    @BindView(R.id.gv)
    NoScrollGridView gv;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.im_attention)
    ImageView imAttention;
    @BindView(R.id.tv_like_num2)
    TextView tvLikeNum2;
    @BindView(R.id.tv_review_num2)
    TextView tvReviewNum2;
    @BindView(R.id.tv_share_num2)
    TextView tvShareNum2;
    @BindView(R.id.lv_eva)
    NoScrollListView lvEva;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Keys into the post map info that setInfo reads, with MapUtil, for the follow and like flags
     * and the like, comment and share counts.
     */
    String key_attention = "是否关注";
    String key_awesome = "是否点赞";
    String key_awesome_num = "点赞数";
    String key_eva_num = "评论数";
    String key_share_num = "分享数";

    /**
     * t_id identifies the post in every request; mContext is this activity, set in onCreate.
     */
    int t_id; Context mContext;
    /**
     * Copied from info by setInfo. isAttention and isAwesome count as set when greater than 0, and
     * onViewClicked uses them to choose between doing and undoing a follow or a like.
     */
    int isAttention = 0;
    int isAwesome = 0;
    int awesomeNum = 0;
    int evaNum = 0;
    int ShareNum = 0;
    int pet_type = 0;
    int pet_f_type = 0;
    /**
     * pet_code, pet_type and pet_f_type come from the last setInfo and are sent by setAttention;
     * pet_code also opens the pet's home.
     */
    String pet_code;
    /**
     * Kept current by the SoftKeyBoardListener registered in onCreate, so the comment popup's
     * dismiss listener hides the keyboard only when it is actually up.
     */
    boolean showKeyboard = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_eva);
        // Must run before init, which touches bound views.
        ButterKnife.bind(this);
        mContext = this;
        ((App)getApplication()).activities.add(this)    ;
        init();

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("TAG", "keyBoardShow:" + height);
                showKeyboard = true;
            }
            @Override
            public void keyBoardHide(int height) {
                showKeyboard = false;
                Log.e("TAG", "keyBoardHide:" + height);
            }
        });
    }

    void init(){
        // The root layout takes focus when the screen opens.
        llParent.setFocusable(true);
        // Touches are discarded while another visible window covers this one.
        llParent.setFilterTouchesWhenObscured(true);
        llParent.requestFocus();
        // t_id falls back to 0 when the extra is missing, and that 0 is still sent.
        t_id = getIntent().getIntExtra("t_id",0);
        // The scroll view stays hidden until setInfo finishes a successful load, so an offline or
        // failed load leaves it blank.
        sv.setVisibility(View.INVISIBLE);
        getMovementInfo(t_id);

        // Not focusable, so the grid cannot take focus from llParent.
        gv.setFocusable(false);

        resize();
    }

    /**
     * Makes the photo cells square: two per row for the video cover and the one- and two-photo
     * layouts, three per row for the others, each taken from the window width minus fixed margins.
     * For a 1080 px window where dp2px gives 105 for 35 and 120 for 40, size1 is (1080-105)/2 =
     * 487 and size2 is (1080-120)/3 = 320; integer division drops any remainder.
     */
    private void resize() {
        int size1 = (MyWindowUtil.getWidth(mContext)- DensityUtils.dp2px(mContext,35))/2;
        int size2 = (MyWindowUtil.getWidth(mContext)- DensityUtils.dp2px(mContext,40))/3;
        setSize(ivVideo,size1);
        setSize(im11,size1);
        setSize(im21,size1);
        setSize(im22,size1);

        setSize(im31,size2);
        setSize(im32,size2);
        setSize(im33,size2);
        setSize(im41,size2);
        setSize(im42,size2);
        setSize(im43,size2);
        setSize(im44,size2);
    }

    /**
     * Loads the post detail and its comments. The connectivity check returns early with a toast
     * before the load dialog starts; if the check itself throws, the exception is only printed and
     * the request goes ahead.
     */
    void getMovementInfo(final int t_id){
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "detail");
        // Identifies the current user; setInfo and setEvas compare the same stored value with the
        // post and comment authors.
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext),"mem_code"));
        map.put("t_id", ""+t_id);

        try {
            boolean networkAvailable = NetWorkStatus.isNetworkAvailable(mContext);
            if(!networkAvailable){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadDialog.start(mContext);
        // The map is serialized with Gson, encrypted, and posted as the single form field data;
        // every request in this class uses this same envelope, and each response is decrypted
        // before it is parsed.
        String json = new Gson().toJson(map);
        String data = EncryptionManager.encry(json);

        Logger.e(map.toString());
        Logger.e(data);

        OkHttpUtils.post()
                .url("http://app.demo-host.example/api/trends.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(String response, int i) {
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        String s = EncryptionManager.decry(response);
                        Logger.e("json:" + s);
                        Map<String, Object> map = JSON.parseObject(s);
                        // Only flag 1 changes the screen; any other value is ignored here without
                        // a message.
                        int flag = MapUtil.getInt(map, "flag");
                        if (flag == 1) {
                            Map<String,Object> data = (Map<String, Object>) map.get("data");
                            // info must be assigned before setEvas runs, because setEvas reads the
                            // post author's mem_code from it to decide which comments can be
                            // deleted.
                            info = (Map<String, Object>) data.get("map");
                            List<Map<String,Object>> list = (List<Map<String, Object>>) data.get("list");
                            setInfo();
                            setEvas(list);
                        }
                    }
                });
    }

    /**
     * Posts a comment. parent becomes tc_parent and title_id names the top-level comment a reply
     * belongs to; both are 0 for a comment on the post itself (see toReview). On flag 1 the whole
     * detail is reloaded, which rebuilds the thread and both comment counters.
     */
    void toSendReview(String content, int parent, int title_id, String toCode){
        try {
            boolean networkAvailable = NetWorkStatus.isNetworkAvailable(mContext);
            if(!networkAvailable){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "create_comment");
        map.put("t_id", ""+t_id);
        map.put("tc_content", content);
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext),"mem_code"));
        map.put("tc_parent", ""+parent);
        map.put("title_id", ""+title_id);
        // toCode is concatenated, so an empty string goes out empty and a null would go out as the
        // text null.
        map.put("to_mem_code", ""+toCode);
        LoadDialog.start(mContext);
        String json = new Gson().toJson(map);
        String data = EncryptionManager.encry(json);

        Logger.e(map.toString());
        Logger.e(data);

        OkHttpUtils.post()
                .url("http://app.demo-host.example/api/trends.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(String response, int i) {
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        String s = EncryptionManager.decry(response);
                        Logger.e("json:" + s);
                        Map<String, Object> map = JSON.parseObject(s);
                        int flag = MapUtil.getInt(map, "flag");
                        if (flag == 1) {
                            getMovementInfo(t_id);
                        }
                    }
                });
    }

    /**
     * evaList holds only top-level comments, each carrying its replies under sList; info is the
     * post map from the last successful load. Both are replaced on every reload, and EvaAdapter
     * reads evaList directly.
     */
    List<Map<String,Object>> evaList;
    Map<String,Object> info;

    /**
     * Fills the header from info and chooses the media layout. Only when the stored mem_code
     * equals the post's mem_code does the delete action replace the follow button.
     */
    void setInfo(){

        String pet_name = MapUtil.getString(info,"pet_name");
        String mem_name = MapUtil.getString(info,"mem_name");
        String mem_code = MapUtil.getString(info,"mem_code");
        String t_addtime = MapUtil.getString(info,"t_addtime");
        String t_photo = MapUtil.getString(info,"t_photo");
        String t_content = MapUtil.getString(info,"t_content");
        String t_type = MapUtil.getString(info,"t_type");

        String pet_icon = MapUtil.getString(info,"pet_icon");
        String pet_birthday = MapUtil.getString(info,"pet_birthday");
        int pet_sex = MapUtil.getInt(info,"pet_sex");
        pet_code = MapUtil.getString(info,"pet_code");
        pet_type = MapUtil.getInt(info,"pet_type");
        pet_f_type = MapUtil.getInt(info,"pet_f_type");

        isAttention = MapUtil.getInt(info,key_attention);
        isAwesome = MapUtil.getInt(info,key_awesome);
        awesomeNum = MapUtil.getInt(info,key_awesome_num);
        evaNum = MapUtil.getInt(info,key_eva_num);
        ShareNum = MapUtil.getInt(info,key_share_num);

        if(TextUtils.equals(MapUtil.getString(LocalDate.getUserInfo(mContext),"mem_code"),mem_code)){
            imAttention.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
        }else {
            imAttention.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
        }

        // The two like counters and the two share counters show the same values.
        tvLikeNum.setText(""+awesomeNum);
        tvLikeNum2.setText(""+awesomeNum);
        tvShareNum.setText(""+ShareNum);
        tvShareNum2.setText(""+ShareNum);
        ivLike.setImageResource(isAwesome>0?R.drawable.like:R.drawable.like_no);
        imAttention.setImageResource(isAttention>0?R.drawable.attention_yes:R.drawable.attention_no);

        // Formats the post time from whole hours elapsed. More than 12 hours shows only
        // yyyy-MM-dd; 1 to 12 hours shows the count with an hours-ago suffix; under an hour, or a
        // time in the future, shows a fixed half-hour text. A post 5 h 40 min old gives poor 5;
        // one 13 h old gives its date. If parsing fails, the raw string is shown.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = df.parse(t_addtime);
            long time = parse.getTime();
            int poor = (int) ((System.currentTimeMillis() - time)/1000/60/60);
            if(poor>12){
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                t_addtime = df2.format(parse);
            }else {
                t_addtime = poor>0?poor+"小时前":"半小时前";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvTime.setText(t_addtime);
        tvName.setText(pet_name);
        tvDes.setText(t_content);
        ivSex.setImageResource(pet_sex==1?R.drawable.home_sex_man:R.drawable.home_sex_woman);

        String age2 = StringTools.getPetAge(pet_birthday);
        tvAge.setText(age2);


        // The avatar is cut to a circle, with a placeholder while it loads; tapping it opens the
        // pet's home through onViewClicked.
        Glide.with(mContext)
                .load("http://app.demo-host.example/"+pet_icon)
                .apply(new RequestOptions().placeholder(R.drawable.no_pic).transform(new GlideCircleTransform(mContext)))
                .into(ivAvatar);

        // t_photo is parsed as a JSON array of relative paths; if parsing throws, photos stays
        // null and no photo layout is shown.
        List<String> photos = null;
        try {
            photos = JSON.parseArray(t_photo, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A t_info_type of 1 takes the photo branch; every other value takes the video branch.
        if(MapUtil.getInt(info,"t_info_type") == 1){
            if(photos != null){
                // Each photo count from one to four has its own fixed grid of ImageViews, and
                // every cell opens the viewer at its own index in the full list.
                if(photos.size()==1){
                    llType2.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load("http://app.demo-host.example/" + photos.get(0)).apply(MyGlideApply.GetSquareImgSet()).into(im11);
                    // lookPics takes an ArrayList to put into the intent, so the parsed list is
                    // cast to that type.
                    ArrayList<String> pics = (ArrayList<String>) photos;
                    im11.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookPics(0, pics);
                        }
                    });

                }else if(photos.size()==2){
                    llType3.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load("http://app.demo-host.example/"+photos.get(0)).apply(MyGlideApply.GetSquareImgSet()).into(im21);
                    Glide.with(mContext).load("http://app.demo-host.example/"+photos.get(1)).apply(MyGlideApply.GetSquareImgSet()).into(im22);

                    ArrayList<String> finalPhotos = (ArrayList<String>) photos;
                    im21.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookPics(0, finalPhotos);
                        }
                    });
                    im22.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookPics(1, finalPhotos);
                        }
                    });
                }else if(photos.size()==3){
                    llType4.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load("http://app.demo-host.example/"+photos.get(0)).apply(MyGlideApply.GetSquareImgSet()).into(im31);
                    Glide.with(mContext).load("http://app.demo-host.example/"+photos.get(1)).apply(MyGlideApply.GetSquareImgSet()).into(im32);
                    Glide.with(mContext).load("http://app.demo-host.example/"+photos.get(2)).apply(MyGlideApply.GetSquareImgSet()).into(im33);

                    ArrayList<String> finalPhotos = (ArrayList<String>) photos;
                    im31.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookPics(0, finalPhotos);
                        }
                    });
                    im32.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookPics(1, finalPhotos);
                        }
                    });
                    im33.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookPics(2, finalPhotos);
                        }
                    });
                }else if(photos.size()==4){
                    llType5.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load("http://app.demo-host.example/"+photos.get(0)).apply(MyGlideApply.GetSquareImgSet()).into(im41);
                    Glide.with(mContext).load("http://app.demo-host.example/"+photos.get(1)).apply(MyGlideApply.GetSquareImgSet()).into(im42);
                    Glide.with(mContext).load("http://app.demo-host.example/"+photos.get(2)).apply(MyGlideApply.GetSquareImgSet()).into(im43);
                    Glide.with(mContext).load("http://app.demo-host.example/"+photos.get(3)).apply(MyGlideApply.GetSquareImgSet()).into(im44);

                    ArrayList<String> finalPhotos = (ArrayList<String>) photos;
                    im41.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookPics(0, finalPhotos);
                        }
                    });
                    im42.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookPics(1, finalPhotos);
                        }
                    });
                    im43.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookPics(2, finalPhotos);
                        }
                    });
                    im44.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookPics(3, finalPhotos);
                        }
                    });
                }else if(photos.size()>=5){
                    // Five or more photos go into the grid through picAdapter, where the clicked
                    // position is the photo index.
                    llType6.setVisibility(View.VISIBLE);
                    ArrayList<String> finalPhotos = (ArrayList<String>) photos;
                    gv.setAdapter(new picAdapter(photos));
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            lookPics(position, finalPhotos);
                        }
                    });
                }
            }
        }else {
            // Video post: the cover loads into ivVideo, and tapping the block opens
            // ActivityVideoPlay with full URLs for the video and its cover and with hideDelete set
            // to 1.
            llType1.setVisibility(View.VISIBLE);
            String t_video = MapUtil.getString(info, "t_video");
            String t_video_img = MapUtil.getString(info, "t_video_img");
            Glide.with(mContext).load("http://app.demo-host.example/"+t_video_img).apply(MyGlideApply.GetSquareImgSet()).into(ivVideo);
            llType1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, ActivityVideoPlay.class)
                            .putExtra("path", "http://app.demo-host.example/" + t_video)
                            .putExtra("videoImgPath", "http://app.demo-host.example/" + t_video_img)
                            .putExtra("hideDelete",1));

                }
            });
        }

        // Reveals the content hidden by init, and only once the header and media are filled.
        sv.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the flat comment list into two levels. Entries with title_id 0 become evaList rows,
     * and each reply is attached to the top-level comment whose tc_id equals its title_id. Because
     * the list is sorted first, both the rows and each sList run oldest first.
     */
    void setEvas(List<Map<String,Object>> evas){
        // Compares tc_addtime values as epoch millis, ascending. If parsing throws, any value not
        // yet parsed stays 0, so such entries compare as earliest or equal.
        Collections.sort(evas, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> o1, Map<String, Object> o2) {
                String tc_addtime = MapUtil.getString(o1, "tc_addtime");
                String tc_addtime1 = MapUtil.getString(o2, "tc_addtime");
                long realDate = 0;
                long instatusDate = 0;
                try {
                    realDate = DateUtil.stringToLong(tc_addtime,"yyyy-MM-dd HH:mm:ss");
                    instatusDate = DateUtil.stringToLong(tc_addtime1,"yyyy-MM-dd HH:mm:ss");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Long.valueOf(realDate).compareTo(Long.valueOf(instatusDate));
            }
        });
        List<Map<String,Object>> listnew = new ArrayList<>();
        int allEva = 0;
        for (int i = 0; i < evas.size(); i++) {
            Map<String, Object> e = evas.get(i);
            String mem_code = MapUtil.getString(e, "mem_code");

            //判断是否可以删除
            boolean canDelete = false;
            // A comment can be deleted by the author of the post or by the comment's own author.
            // The flag is stored in each entry's map, replies included, because both adapters read
            // it from there.
            String mem_code1 = MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code");
            if(TextUtils.equals(MapUtil.getString(info,"mem_code"),mem_code1)){
                canDelete = true;
            }else if(TextUtils.equals(mem_code,mem_code1)){
                canDelete = true;
            }
            e.put("canDelete",canDelete);

            listnew.add(e);
        }
        // allEva counts top-level comments plus the replies that find a parent. Example: top-level
        // tc_id 7 and 9, and replies with title_id 7, 7, 9 and 5, give 2 + 3 = 5; the reply
        // pointing at 5 appears nowhere and is not counted.
        evaList = new ArrayList<>();
        if(listnew.size()>0){
            for (int i = 0; i < listnew.size(); i++) {
                Map<String, Object> stringObjectMap = listnew.get(i);
                int tc_parent = MapUtil.getInt(stringObjectMap, "title_id");
                if(tc_parent == 0){
                    evaList.add(stringObjectMap);
                    allEva++;
                }
            }
            for (int i = 0; i < evaList.size(); i++) {
                Map<String, Object> stringObjectMap = evaList.get(i);
                List<Map<String,Object>> words = new ArrayList<>();


                int tc_id = MapUtil.getInt(stringObjectMap,"tc_id");
                for (int j = 0; j < listnew.size(); j++) {
                    Map<String, Object> stringObjectMap2 = listnew.get(j);
                    int title_id = MapUtil.getInt(stringObjectMap2, "title_id");
                    int tc_parent = title_id;
                    if(tc_parent >0 ){
                        if(tc_id == tc_parent){
                            words.add(stringObjectMap2);
                            allEva++;
                        }
                    }
                }
                // Every top-level entry gets sList, possibly empty, and EvaAdapter hides the
                // nested list when it is empty.
                stringObjectMap.put("sList",words);
            }


        }

        // Both comment counters show allEva as computed here.
        tvMessageNum.setText(""+allEva);
        tvReviewNum2.setText(""+allEva);

        // A new adapter on each load binds the list to the fresh evaList.
        lvEva.setAdapter(new EvaAdapter());
    }

    /**
     * Writes the same value to width and height on the view's existing layout params, so the view
     * must already have params; setting them again applies the change.
     */
    private void setSize(ImageView imageView,int size){
        ViewGroup.LayoutParams layoutParams1 = imageView.getLayoutParams();
        layoutParams1.width = size;
        layoutParams1.height = size;
        imageView.setLayoutParams(layoutParams1);
    }

    /**
     * One handler for the header's tappable views. Deleting the post, undoing a like and undoing a
     * follow ask for confirmation first; liking and following act at once.
     */
    @OnClick({R.id.iv_back, R.id.im_attention, R.id.ll_like, R.id.ll_message, R.id.ll_share, R.id.iv_avatar,R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                new AlertDialog.Builder(mContext)
                        .setMessage("动态删除后将无法恢复,是否确认?")
                        .setPositiveButton("确定", (i1, i2) -> {
                            deleteTrends();
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_message:
                // Type 1 opens the composer for a comment on the post itself, with no target user
                // and with parent and title ids of 0.
                toReview(1,"","",0,0);
                break;
            case R.id.ll_like:

                if(isAwesome>0){
                    new AlertDialog.Builder(mContext)
                            .setMessage("是否取消点赞?")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setAwesome(false);
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                }else {
                    setAwesome(true);
                }
                break;
            case R.id.ll_share:
                // Only a completed share reaches the server, through setShare; an error or a
                // cancel is only logged.
                new ShareUtil(mContext).startShare(new ShareUtil.ShearCallback() {
                    @Override
                    public void onComplete() {
                        setShare();
                    }

                    @Override
                    public void onError(String data) {
                        Logger.e("分享失败:"+data);
                    }

                    @Override
                    public void onCancel() {
                        Logger.e("取消分享");
                    }
                });
                break;
            case R.id.iv_avatar:
                // Uses the pet_code from the last setInfo; before the first load it is still null.
                mContext.startActivity(new Intent(mContext,ActivityPetHome.class)
                        .putExtra("pet_code",pet_code));
                break;
            case R.id.im_attention:
                if(isAttention>0){
                    new AlertDialog.Builder(mContext)
                            .setMessage("是否取消对宠物的关注?")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setAttention(pet_code,false);
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                }else {
                    setAttention(pet_code,true);
                }
                break;
        }
    }

    /**
     * Lists the top-level comments from evaList, reusing rows through a Holder kept in the view's
     * tag. getItem and getItemId return fixed values, so row data comes only from evaList by
     * position.
     */
    class EvaAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return evaList.size();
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
            if(convertView == null){
                // Inflated against parent without attaching, so the ListView adds the row itself;
                // the new Holder is stored in the tag for later reuse.
                convertView = getLayoutInflater().inflate(R.layout.item_eva,parent,false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (Holder) convertView.getTag();
            }

            Map<String, Object> map = evaList.get(position);
            String mem_code = MapUtil.getString(map, "mem_code");
            String mem_name = MapUtil.getString(map, "mem_name");
            String tc_content = MapUtil.getString(map, "tc_content");
            String mem_icon = MapUtil.getString(map, "mem_icon");
            String tc_addtime = MapUtil.getString(map, "tc_addtime");
            int tc_id = MapUtil.getInt(map, "tc_id");

            holder.tvName.setText(mem_name);
            holder.tvContent.setText(tc_content);
            Glide.with(mContext).load("http://app.demo-host.example/"+mem_icon).apply(new RequestOptions().placeholder(R.drawable.no_pic).transform(new GlideCircleTransform(mContext)).centerCrop()).into(holder.imIcon);
            // Shortens the time to MM-dd HH:mm; if conversion throws, the raw tc_addtime is shown.
            try {
                Date date = DateUtil.stringToDate(MapUtil.getString(map, "tc_addtime"), "yyyy-MM-dd HH:mm:ss");
                tc_addtime = DateUtil.dateToString(date, "MM-dd HH:mm");
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.tvTime.setText(""+tc_addtime);



            // setEvas puts canDelete into every entry, so this unboxing cast finds a value.
            if( (boolean)map.get("canDelete")){
                holder.tvDelete.setVisibility(View.VISIBLE);
            }else {
                holder.tvDelete.setVisibility(View.GONE);
            }
            // Listeners are attached again on every bind, so a reused row never acts on an earlier
            // comment's tc_id.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(mContext)
                            .setMessage("是否删除评论")
                            .setPositiveButton("确定", (di, i1) -> {
                                        deleteCommit(tc_id);
                                    }
                            )
                            .setNegativeButton("取消", null)
                            .show();
                }
            });


            // Replies appear in a nested non-scrolling list that is hidden when the comment has
            // none.
            List<Map<String,Object>> sList = (List<Map<String, Object>>) map.get("sList");
            if(sList == null || sList.size()==0){
                holder.lv.setVisibility(View.GONE);

            }else {
                holder.lv.setVisibility(View.VISIBLE);
                holder.lv.setAdapter(new EvaItemAdapter(tc_id,sList));
            }

            holder.imEva.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replying to a top-level comment passes its tc_id as both parent and
                    // title_id, so the reply sits directly under it.
                    toReview(2,mem_code,mem_name,tc_id,tc_id);
                }
            });
            return convertView;
        }

        class Holder {
            @BindView(R.id.im_icon)
            ImageView imIcon;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_delete)
            TextView tvDelete;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.lv)
            NoScrollListView lv;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.im_eva)
            ImageView imEva;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Shows the replies under one top-level comment. title_id holds that comment's tc_id and
         * is passed on when someone replies to a reply, so the new reply stays in the same thread.
         */
        class EvaItemAdapter extends BaseAdapter{
            int title_id;
            List<Map<String,Object>> sList;
            public EvaItemAdapter(int title_id, List<Map<String, Object>> sList) {
                this.title_id = title_id;
                this.sList = sList;
            }

            @Override
            public int getCount() {
                return sList.size();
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
                if(convertView == null){
                    convertView = getLayoutInflater().inflate(R.layout.item_eva_word,parent,false);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                }else{
                    holder = (Holder) convertView.getTag();
                }

                Map<String, Object> map = sList.get(position);
                String mem_code = MapUtil.getString(map, "mem_code");
                String mem_name = MapUtil.getString(map, "mem_name");
                String to_mem_name = MapUtil.getString(map, "to_mem_name");
                String tc_content = MapUtil.getString(map, "tc_content");
                String mem_icon = MapUtil.getString(map, "mem_icon");
                String tc_addtime = MapUtil.getString(map, "tc_addtime");
                int tc_id = MapUtil.getInt(map, "tc_id");
                int tc_parent = MapUtil.getInt(map, "tc_parent");
                int title_id = MapUtil.getInt(map, "title_id");
                holder.tvName1.setText(mem_name);
                holder.tvName2.setText(to_mem_name);
                // A reply whose parent is the top-level comment itself shows only its writer;
                // otherwise the reply-to marker and the target name are shown too. Example: under
                // top-level 7, reply A has tc_parent 7 and title_id 7 and hides them; a reply to A
                // has tc_parent equal to A's tc_id and title_id 7 and shows them.
                if(tc_parent == title_id){
                    holder.tvBack.setVisibility(View.GONE);
                    holder.tvName2.setVisibility(View.GONE);
                }else {
                    holder.tvBack.setVisibility(View.VISIBLE);
                    holder.tvName2.setVisibility(View.VISIBLE);
                }
                holder.tvText.setText(tc_content);

                holder.llReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // EvaItemAdapter.this is needed because a local title_id read from the map
                        // shadows the field; type 3 targets this reply's author and tc_id but
                        // keeps the thread's title_id.
                        toReview(3,mem_code,mem_name,tc_id,EvaItemAdapter.this.title_id);
                    }
                });

                // A long press offers deletion only when allowed, and it always returns true so
                // the press is consumed and no click follows it.
                boolean canDelete = (boolean)map.get("canDelete");
                holder.llReview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        if(canDelete){
                            new AlertDialog.Builder(mContext)
                                    .setMessage("是否删除评论")
                                    .setPositiveButton("确定", (di, i1) -> {
                                                deleteCommit(tc_id);
                                            }
                                    )
                                    .setNegativeButton("取消", null)
                                    .show();
                        }

                        return true;
                    }
                });

                return convertView;
            }

            class Holder {
                @BindView(R.id.tv_name1)
                TextView tvName1;
                @BindView(R.id.tv_back)
                TextView tvBack;
                @BindView(R.id.tv_name2)
                TextView tvName2;
                @BindView(R.id.tv_text)
                TextView tvText;
                @BindView(R.id.ll_review)
                LinearLayout llReview;

                Holder(View view) {
                    ButterKnife.bind(this, view);
                }
            }
        }
    }

    /**
     * Grid adapter for posts with five or more photos; it builds a new ImageView for each position
     * instead of reusing convertView.
     */
    class picAdapter extends BaseAdapter {
        List<String> pics;
        public picAdapter(List<String> pics) {
            this.pics = pics;
        }

        @Override
        public int getCount() {
            return pics.size();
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
            ImageView imageView = new ImageView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            int i = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 40)) / 3;
            // setSize edits the params just set, so the MATCH_PARENT values are replaced by the
            // same square size as size2 in resize.
            setSize(imageView,i);
            // centerCrop fills the square cell with the photo.
            Glide.with(mContext).load("http://app.demo-host.example/"+pics.get(position)).apply(new RequestOptions().centerCrop()).into(imageView);
            return imageView;
        }
    }

    /**
     * Holds the most recent composer popup so the send handler can close it.
     */
    PopupWindow popReview;
    /**
     * Builds and shows a bottom popup for writing a comment. type 1 is a comment on the post, type
     * 2 a reply to a top-level comment and type 3 a reply to a reply; types above 1 put the
     * target's name in the hint. parent, title_id and toCode pass unchanged to toSendReview.
     */
    void toReview(int type,String toCode,String toName,int parent,int title_id) {
        View view = getLayoutInflater().inflate(R.layout.popview_review,null);
        EditText et = view.findViewById(R.id.et_review);
        TextView tv = view.findViewById(R.id.tv_send);
        if(type == 1){
            et.setHint("回复");
        }
        if(type > 1){
            et.setHint("回复"+toName+":");
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the text is checked, so an empty or rejected text is
                // lost and the composer must be opened again.
                popReview.dismiss();
                String content = et.getText().toString().trim();
                if(content.length()==0)Mytoast.show(mContext,"您未输入内容");
                else{
                    // Text containing a blocked word, checked at the minimum-match setting for
                    // feed content, is rejected with a toast and never sent.
                    boolean matchType = StopWordsTools.containStopWord(mContext, content, StopWordsTools.MatchType.minMatchType, StopWordsTools.ForbiddenType.feedContent);
                    if(matchType){
                        Mytoast.show(mContext,"检测到内容中含有敏感信息，无法发送");
                        return;
                    }
                    toSendReview(content,parent,title_id,toCode);
                }


            }
        });
        // The popup is focusable so its EditText can take input, and a touch outside closes it.
        popReview = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popReview.setOutsideTouchable(true);
        popReview.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The keyboard is hidden only if the listener from onCreate reported it as shown.
                if (showKeyboard) {
                    KeyBoardUtils.hideKeyboard((Activity) mContext);
                }
            }
        });
        // Resize mode lets the window adjust to make room for the soft keyboard while the popup is
        // up.
        popReview.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if(popReview.isShowing()){
            popReview.dismiss();
        }else {
            // Shown at the bottom over the root layout; then the field is cleared and focused and
            // the keyboard is opened for it.
            popReview.showAtLocation(llParent, Gravity.BOTTOM, 0, 0);
            et.setText("");
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            KeyBoardUtils.openKeyboard(mContext,et);
        }
    }

    /**
     * Deletes the whole post after the user confirms. On flag 1 it shows a toast, sets the
     * App-wide needReflash flag and closes this screen; otherwise the server's msg is shown.
     */
    void deleteTrends(){
        try {
            boolean networkAvailable = NetWorkStatus.isNetworkAvailable(mContext);
            if(!networkAvailable){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "delete_trends");
        map.put("t_id", ""+t_id);
        map.put("mem_code", ""+MapUtil.getString(LocalDate.getUserInfo(mContext),"mem_code"));
        LoadDialog.start(mContext);
        String json = new Gson().toJson(map);
        String data = EncryptionManager.encry(json);

        Logger.e(map.toString());
        Logger.e(data);

        OkHttpUtils.post()
                .url("http://app.demo-host.example/api/trends.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        String s = EncryptionManager.decry(response);
                        Logger.e("json:" + s);
                        JSONObject jo = JSON.parseObject(s);
                        int flag = MapUtil.getInt(jo, "flag");
                        if(flag == 1){
                            Mytoast.show(mContext,"删除成功");
                            ((App)getApplication()).needReflash = true;
                            finish();
                        }else{
                            Mytoast.show(mContext,MapUtil.getString(jo,"msg"));
                        }
                    }
                });
    }

    /**
     * Deletes one comment or reply by tc_id, sending the post id as well. Success reloads the
     * whole detail so threads and counters are rebuilt; failure shows the server's msg.
     */
    void deleteCommit(int id){
        try {
            boolean networkAvailable = NetWorkStatus.isNetworkAvailable(mContext);
            if(!networkAvailable){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "delete_comment");
        map.put("tc_id", ""+id);
        map.put("t_id", ""+t_id);
        LoadDialog.start(mContext);
        String json = new Gson().toJson(map);
        String data = EncryptionManager.encry(json);

        Logger.e(map.toString());
        Logger.e(data);

        OkHttpUtils.post()
                .url("http://app.demo-host.example/api/trends.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        String s = EncryptionManager.decry(response);
                        Logger.e("json:" + s);
                        JSONObject jo = JSON.parseObject(s);
                        int flag = MapUtil.getInt(jo, "flag");
                        if(flag == 1){
                            getMovementInfo(t_id);
                        }else{
                            Mytoast.show(mContext,MapUtil.getString(jo,"msg"));
                        }
                    }
                });
    }

    /**
     * Follows (flag true) or unfollows the post's pet through the pet endpoint, sending its type
     * fields too. Unlike the post actions it does not reload; it sets isAttention and the icon
     * itself.
     */
    void setAttention(String petCode, boolean flag){
        try {
            boolean networkAvailable = NetWorkStatus.isNetworkAvailable(mContext);
            if(!networkAvailable){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        // The command chosen here follows the flag argument.
        map.put("cmd", flag?"set_pet_fans":"set_pet_unfans");
        map.put("pet_code", ""+petCode);
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext),"mem_code"));
        map.put("pet_type", ""+pet_type);
        map.put("pet_f_type", ""+pet_f_type);
        LoadDialog.start(mContext);
        String json = new Gson().toJson(map);
        String data = EncryptionManager.encry(json);

        Logger.e(map.toString());
        Logger.e(data);

        OkHttpUtils.post()
                .url("http://app.demo-host.example/api/pet.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        String s = EncryptionManager.decry(response);
                        Logger.e("json:" + s);
                        Map<String, Object> map = JSON.parseObject(s);
                        int flag2 = MapUtil.getInt(map, "flag");
                        if(flag2 == 1){
                            // flag here is the method's follow argument; the server result is in
                            // flag2.
                            if(flag){

                                // On a follow, data.list from the response fills a bottom dialog
                                // of recommended pets. The dialog is shown first and the rows are
                                // appended to ll_pets afterwards, one inflated row per entry.
                                Map<String, Object> data1 = (Map<String, Object>) map.get("data");
                                List<Map<String,Object>> list = (List<Map<String, Object>>) data1.get("list");
                                BottomAlertDialog dialog = new BottomAlertDialog(mContext);
                                View view = getLayoutInflater().inflate(R.layout.view_pet_recommends, null);
                                dialog.showWithTitle("为您推荐",view);

                                LinearLayout ll = view.findViewById(R.id.ll_pets);
                                for (int j = 0; j < list.size(); j++) {
                                    Map<String, Object> stringObjectMap = list.get(j);
                                    String pet_name = MapUtil.getString(stringObjectMap, "pet_name");
                                    String pet_type_name = MapUtil.getString(stringObjectMap, "pet_type_name");
                                    String mem_name = MapUtil.getString(stringObjectMap, "mem_name");
                                    String pet_icon = MapUtil.getString(stringObjectMap, "pet_icon");
                                    String pet_birthday = MapUtil.getString(stringObjectMap, "pet_birthday");
                                    int pet_sex = MapUtil.getInt(stringObjectMap, "pet_sex");
                                    // This local pet_code shadows the field, so each row's
                                    // tv_attention opens its own pet's home, not the post's.
                                    String pet_code = MapUtil.getString(stringObjectMap, "pet_code");

                                    View petView = getLayoutInflater().inflate(R.layout.view_pet_recommend, null);
                                    ImageView petIcon = petView.findViewById(R.id.im_pet_icon);
                                    ImageView petSex = petView.findViewById(R.id.im_pet_sex);
                                    TextView typeName = petView.findViewById(R.id.tv_type_name);
                                    TextView age = petView.findViewById(R.id.tv_pet_age);
                                    TextView tv_pet_name = petView.findViewById(R.id.tv_pet_name);
                                    TextView attentionText = petView.findViewById(R.id.tv_attention);

                                    tv_pet_name.setText(pet_name);
                                    typeName.setText(pet_type_name);
                                    petSex.setImageResource(pet_sex==1?R.drawable.home_sex_man:R.drawable.home_sex_woman);
                                    age.setText(StringTools.getPetAge(pet_birthday));
                                    Glide.with(mContext).load("http://app.demo-host.example/"+pet_icon).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(petIcon);

                                    attentionText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mContext.startActivity(new Intent(mContext,ActivityPetHome.class)
                                                    .putExtra("pet_code",pet_code));
                                        }
                                    });

                                    ll.addView(petView);
                                }

                                // The new follow state is set only after a flag-1 reply.
                                isAttention = 1;
                                imAttention.setImageResource(R.drawable.attention_yes);
                            }else {
                                isAttention = 0;
                                imAttention.setImageResource(R.drawable.attention_no);

                            }
                        }else{
                            Mytoast.show(mContext,MapUtil.getString(map,"msg"));
                        }
                    }
                });
    }

    /**
     * Likes (true) or unlikes the post. On success the detail is reloaded, so the like icon and
     * both like counters come from the server.
     */
    void setAwesome(boolean flag){
        try {
            boolean networkAvailable = NetWorkStatus.isNetworkAvailable(mContext);
            if(!networkAvailable){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", flag?"set_trends_up":"set_trends_unup");
        map.put("t_id", ""+ t_id);
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext),"mem_code"));
        LoadDialog.start(mContext);
        String json = new Gson().toJson(map);
        String data = EncryptionManager.encry(json);

        Logger.e(map.toString());
        Logger.e(data);

        OkHttpUtils.post()
                .url("http://app.demo-host.example/api/trends.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        String s = EncryptionManager.decry(response);
                        Logger.e("json:" + s);
                        JSONObject jo = JSON.parseObject(s);
                        int flag = MapUtil.getInt(jo, "flag");
                        if(flag == 1){
                            getMovementInfo(t_id);
                        }else{
                            Mytoast.show(mContext,MapUtil.getString(jo,"msg"));
                        }
                    }
                });
    }

    /**
     * Records a completed share for this post; the share counters change only through the reload
     * that follows success.
     */
    void setShare(){
        try {
            boolean networkAvailable = NetWorkStatus.isNetworkAvailable(mContext);
            if(!networkAvailable){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "create_share");
        map.put("t_id", ""+ t_id);
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext),"mem_code"));
        LoadDialog.start(mContext);
        String json = new Gson().toJson(map);
        String data = EncryptionManager.encry(json);

        Logger.e(map.toString());
        Logger.e(data);

        OkHttpUtils.post()
                .url("http://app.demo-host.example/api/trends.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        String s = EncryptionManager.decry(response);
                        Logger.e("json:" + s);
                        JSONObject jo = JSON.parseObject(s);
                        int flag = MapUtil.getInt(jo, "flag");
                        if(flag == 1){
                            getMovementInfo(t_id);
                        }else{
                            Mytoast.show(mContext,MapUtil.getString(jo,"msg"));
                        }
                    }
                });
    }

    /**
     * Opens the photo viewer with the starting index as tag and the full path list as pics. The
     * paths are passed as stored, without the host prefix that the thumbnails add.
     */
    void lookPics(int tag, ArrayList<String> pics) {
        Intent it1 = new Intent(mContext, Photo_LookActivity.class);
        it1.putExtra("tag", tag);
        it1.putExtra("pics", pics);
        startActivity(it1);
    }

}
