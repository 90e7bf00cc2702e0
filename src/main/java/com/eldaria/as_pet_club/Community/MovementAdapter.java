/*
 * Turns a list of community posts, each a map of server fields, into rows showing the pet's
 * avatar, name, sex, age, text, post time, counters, and either a video cover or a picture layout
 * picked by picture count. getView reuses rows through a Holder kept as the view tag, resets sizes
 * and visibility, then binds data and click handlers. A like is written into the adapter's own
 * list before it is passed to AttentionCallBack. A follow goes only to the callback, and a
 * finished share triggers setShare's encrypted POST. picAdapter and lookPics cover the picture
 * grid and full-screen viewing.
 */
package com.eldaria.as_pet_club.Community;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.local.ShareUtil;
import com.eldaria.as_pet_club.local.Utils.StringTools;
import com.eldaria.as_pet_club.local.photo_look.Photo_LookActivity;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MovementAdapter extends BaseAdapter {

    /**
     * Adapter-owned list of post maps; setList and the constructor copy the caller's list, so
     * later edits to the caller's list do not reach the rows until setList is called again.
     */
    List<Map<String, Object>> list;
    Context mContext;

    /**
     * Edge lengths in pixels of the square images: width1 for the two-per-row sizes, width2 for
     * the three-per-row sizes and the grid cells.
     */
    int width1, width2;

    /**
     * Map keys for the per-post like flag, follow flag and like, comment and share counts; the
     * like handler writes back through the same keys, so reading and writing stay consistent.
     */
    String key_awesome = "是否点赞";
    String key_attention = "是否关注";
    String key_awesome_num = "点赞数";
    String key_eva_num = "评论数";
    String key_share_num = "分享数";

    /**
     * Host-supplied receiver of follow and like actions; it is called without a null check, so it
     * has to be non-null whenever those buttons can be tapped.
     */
    AttentionCallBack callBack;

    public MovementAdapter(Context mContext,List<Map<String, Object>> list,AttentionCallBack callBack) {
        this.mContext = mContext;
        this.list = new ArrayList<>(list);

        this.callBack = callBack;

        // Screen width minus a fixed dp margin, split evenly. Example: on a 1080 px wide screen at
        // density 3, 35 dp is 105 px, so width1 is (1080 - 105) / 2 = 487 px; 40 dp is 120 px, so
        // width2 is (1080 - 120) / 3 = 320 px. Integer division drops any remainder.
        width1 = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 35)) / 2;
        width2 = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 40)) / 3;
    }

    /**
     * Replaces every row with a copy of the given list and redraws; a null list fails in the
     * ArrayList copy constructor.
     */
    public  void setList(List<Map<String, Object>> list){
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows, for example when the next page has loaded, and keeps the
     * rows that are already there.
     */
    public  void addList(List<Map<String, Object>> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Used by the like handler to write back an edited post map; position must be inside the
     * current list or the set call throws.
     */
    public  void updateItem(int position,Map<String, Object> item){
        list.set(position,item);
        notifyDataSetChanged();
    }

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
        View view;
        Holder holder;

        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered; the Holder binds its
            // views once and travels with the row as its tag.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_movement, parent, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        // Sizes are applied on every call, not only at inflation, so every image cell is a square
        // of width1 or width2 whether the row is new or recycled.
        setSize(holder.ivVideo, width1);
        setSize(holder.im11, width1);
        setSize(holder.im21, width1);
        setSize(holder.im22, width1);
        setSize(holder.im31, width2);
        setSize(holder.im32, width2);
        setSize(holder.im33, width2);
        setSize(holder.im41, width2);
        setSize(holder.im42, width2);
        setSize(holder.im43, width2);
        setSize(holder.im44, width2);

        // A recycled row keeps the visibility left by its previous post, so all six media blocks
        // are hidden first and only the one this post needs is shown again below.
        holder.llType1.setVisibility(View.GONE);
        holder.llType2.setVisibility(View.GONE);
        holder.llType3.setVisibility(View.GONE);
        holder.llType4.setVisibility(View.GONE);
        holder.llType5.setVisibility(View.GONE);
        holder.llType6.setVisibility(View.GONE);

        //item需要使用的字段
        Map<String,Object> itemMap = list.get(position);
        String pet_name = MapUtil.getString(itemMap,"pet_name");
        String mem_name = MapUtil.getString(itemMap,"mem_name");
        String mem_code = MapUtil.getString(itemMap,"mem_code");//当前item主人mem_code
        String pet_icon = MapUtil.getString(itemMap,"pet_icon");
        String pet_birthday = MapUtil.getString(itemMap,"pet_birthday");
        String pet_code = MapUtil.getString(itemMap,"pet_code");//当前item宠物Code
        int pet_sex = MapUtil.getInt(itemMap,"pet_sex");
        String t_addtime = MapUtil.getString(itemMap,"t_addtime");
        String t_photo = MapUtil.getString(itemMap,"t_photo");
        String t_content = MapUtil.getString(itemMap,"t_content");
        String t_type = MapUtil.getString(itemMap,"t_type");

        int pet_type = MapUtil.getInt(itemMap,"pet_type");
        // Logs the pet type on every bind; the value is read again for the follow callback.
        Logger.e("pet_type:%d",pet_type);
        int pet_f_type = MapUtil.getInt(itemMap,"pet_f_type");

        int t_id = MapUtil.getInt(itemMap,"t_id");

        //登录用户(自己)的Code
        String userCode = MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code");

        //是主人不显示关注按钮
        if (TextUtils.equals(userCode,mem_code)){
            holder.imAttention.setVisibility(View.GONE);
        }else {
            holder.imAttention.setVisibility(View.VISIBLE);
        }

        // Flags count as set when greater than zero; the icons and the like and follow handlers
        // below all use that test.
        int is_attention = MapUtil.getInt(itemMap,key_attention);
        int is_awesome = MapUtil.getInt(itemMap,key_awesome);//是否点赞
        int awesome_num = MapUtil.getInt(itemMap,key_awesome_num);
        int eva_num = MapUtil.getInt(itemMap,key_eva_num);
        int share_num = MapUtil.getInt(itemMap,key_share_num);

        // The counters are prefixed with an empty string so setText gets text rather than an int,
        // which TextView would treat as a resource id.
        holder.tvLikeNum.setText("" + awesome_num);
        holder.tvMessageNum.setText("" + eva_num);
        holder.tvShareNum.setText("" + share_num);

        holder.ivLike.setImageResource(is_awesome > 0?R.drawable.like :R.drawable.like_no);
        holder.imAttention.setImageResource(is_attention > 0?R.drawable.attention_yes :R.drawable.attention_no);

        holder.tvName.setText(pet_name);
        holder.tvDes.setText(t_content);
        // Only sex value 1 gets the first icon; every other value, including a missing one, gets
        // the second.
        holder.ivSex.setImageResource(pet_sex == 1 ? R.drawable.home_sex_man : R.drawable.home_sex_woman);
        holder.tvAge.setText(StringTools.getPetAge(pet_birthday));

        //圆形头像
        Glide.with(mContext).
                load("http://app.community.example/" +pet_icon).
                apply(MyGlideApply.GetCircleImgSet(mContext)).
                placeholder(R.drawable.pet_head).
                error(R.drawable.pet_head).
                into(holder.ivAvatar);

        //时间处理
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Turns the server timestamp into relative text. Example: a post 5 h 30 min old gives
        // 19,800,000 ms, and integer division by 3,600,000 gives 5, so the row reads 5 followed by
        // the hours-ago suffix. Over 12 h shows only the date, and under one hour, or a time in
        // the future, falls to the fixed text.
        try {
            Date date = format.parse(t_addtime);
            long time = date.getTime();
            long currentTime = System.currentTimeMillis();
            long betweenTime = currentTime - time;
            int hours = (int) (betweenTime / (1000 * 60 * 60));
            if (hours > 12){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                t_addtime = sdf.format(date);
            }else if (hours > 0){
                t_addtime = hours + "小时前";
            }else {
                t_addtime = "半小时前";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvTime.setText(t_addtime);

        //图片数组处理
        List<String> picList = null;
        // The photo field holds a JSON array of relative paths; if parsing fails, picList stays
        // null and no picture block is shown.
        try {
            picList = JSON.parseArray(t_photo,String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate variable is kept so the click listeners below can capture the list after
        // picList's possible reassignment.
        ArrayList<String> finalPicList = (ArrayList<String>) picList;

        int t_info_type = MapUtil.getInt(itemMap,"t_info_type");
        // Type 1 is a picture post; every other value, including a missing one, is handled as a
        // video post.
        if (t_info_type == 1){
            //图文
            if (picList != null && picList.size() != 0){
                // The count picks the layout: 1 shows llType2 with im11, 2 shows llType3, 3 shows
                // llType4, 4 shows llType5, and 5 or more shows the grid in llType6. An empty or
                // null list leaves every block hidden.
                if (picList.size() == 1){
                    holder.llType2.setVisibility(View.VISIBLE);
                    Glide.with(mContext).
                            load("http://app.community.example/" + picList.get(0)).
                            apply(MyGlideApply.GetSquareImgSet()).
                            into(holder.im11);
                }else if (picList.size() == 2){
                    holder.llType3.setVisibility(View.VISIBLE);
                    Glide.with(mContext).
                            load("http://app.community.example/" + picList.get(0)).
                            apply(MyGlideApply.GetSquareImgSet()).
                            into(holder.im21);
                    Glide.with(mContext).
                            load("http://app.community.example/" + picList.get(1)).
                            apply(MyGlideApply.GetSquareImgSet()).
                            into(holder.im22);
                }else if (picList.size() == 3){
                    holder.llType4.setVisibility(View.VISIBLE);
                    Glide.with(mContext).
                            load("http://app.community.example/" + picList.get(0)).
                            apply(MyGlideApply.GetSquareImgSet()).
                            into(holder.im31);
                    Glide.with(mContext).
                            load("http://app.community.example/" + picList.get(1)).
                            apply(MyGlideApply.GetSquareImgSet()).
                            into(holder.im32);
                    Glide.with(mContext).
                            load("http://app.community.example/" + picList.get(2)).
                            apply(MyGlideApply.GetSquareImgSet()).
                            into(holder.im33);
                }else if (picList.size() == 4){
                    holder.llType5.setVisibility(View.VISIBLE);
                    Glide.with(mContext).
                            load("http://app.community.example/" + picList.get(0)).
                            apply(MyGlideApply.GetSquareImgSet()).
                            into(holder.im41);
                    Glide.with(mContext).
                            load("http://app.community.example/" + picList.get(1)).
                            apply(MyGlideApply.GetSquareImgSet()).
                            into(holder.im42);
                    Glide.with(mContext).
                            load("http://app.community.example/" + picList.get(2)).
                            apply(MyGlideApply.GetSquareImgSet()).
                            into(holder.im43);
                    Glide.with(mContext).
                            load("http://app.community.example/" + picList.get(3)).
                            apply(MyGlideApply.GetSquareImgSet()).
                            into(holder.im44);
                }else {
                    int count = picList.size();
                    holder.llType6.setVisibility(View.VISIBLE);
                    // A new grid adapter is created on every bind, so a recycled row never shows
                    // the previous post's pictures.
                    holder.gv.setAdapter(new picAdapter(picList));
                }
            }

            // Each fixed image opens the viewer at its own index in the post's list; the listeners
            // are set whatever the count, but only the images in the visible block can be tapped.
            holder.im11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookPics(0,finalPicList);
                }
            });

            holder.im21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookPics(0,finalPicList);
                }
            });

            holder.im22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookPics(1,finalPicList);
                }
            });

            holder.im31.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookPics(0,finalPicList);
                }
            });

            holder.im32.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookPics(1,finalPicList);
                }
            });

            holder.im33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookPics(2,finalPicList);
                }
            });

            holder.im41.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookPics(0,finalPicList);
                }
            });

            holder.im42.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookPics(1,finalPicList);
                }
            });

            holder.im43.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookPics(2,finalPicList);
                }
            });

            holder.im44.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookPics(3,finalPicList);
                }
            });
        }else {
            //视屏
            holder.llType1.setVisibility(View.VISIBLE);

            // Video and cover paths are relative like the others; the player gets both full URLs
            // and a hideDelete flag of 1.
            String video = MapUtil.getString(itemMap,"t_video");
            String videoImg = MapUtil.getString(itemMap,"t_video_img");
            Glide.with(mContext).
                    load("http://app.community.example/" + videoImg).
                    apply(MyGlideApply.GetSquareImgSet()).
                    into(holder.ivVideo);

            holder.llType1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext,ActivityVideoPlay.class)
                            .putExtra("path","http://app.community.example/" + video)
                            .putExtra("videoImgPath","http://app.community.example/" + videoImg)
                            .putExtra("hideDelete",1));
                }
            });
        }

        // Tapping anywhere else on the row opens the post's detail screen by its t_id; the avatar,
        // buttons and images set their own handlers, so their taps do not reach this one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,ActivityCommunityEva.class).putExtra("t_id",t_id));
            }
        });

        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,ActivityPetHome.class).putExtra("pet_code",pet_code));
            }
        });

        // Already following asks for confirmation before unfollowing, while following happens at
        // once; the row itself is not changed here, so the icon changes only when the host updates
        // the list.
        holder.imAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_attention > 0){
                    new AlertDialog.Builder(mContext)
                            .setMessage("是否取消收藏?")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callBack.doAttention(pet_code,pet_type,pet_f_type,false);
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                }else {
                    callBack.doAttention(pet_code,pet_type,pet_f_type,true);
                }
            }
        });

        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post map is read from the list when the tap happens, but the flag was
                // captured at bind time, so both match as long as the row was rebound after the
                // last change.
                Map<String,Object> item = list.get(position);
                if (is_awesome > 0){
                    new AlertDialog.Builder(mContext)
                            .setMessage("是否取消点赞?")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The change is applied to the list first and the row redrawn,
                                    // then the host is told; Math.max keeps the count at 0 when
                                    // unliking a post whose stored count is already 0.
                                    item.put(key_awesome,0);
                                    item.put(key_awesome_num,Math.max(MapUtil.getInt(item,key_awesome_num) - 1,0));
                                    updateItem(position,item);
                                    callBack.doLike(t_id,false);
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                }else {
                    // Liking adds 1 to the stored count, so a post showing 7 likes shows 8
                    // straight after the tap, before the host's request has any result.
                    item.put(key_awesome,1);
                    item.put(key_awesome_num,MapUtil.getInt(item,key_awesome_num) + 1);
                    updateItem(position,item);
                    callBack.doLike(t_id,true);
                }
            }
        });

        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completed share reaches setShare; an error or a cancel is logged and
                // nothing is sent.
                new ShareUtil(mContext).startShare(new ShareUtil.ShearCallback() {
                    @Override
                    public void onComplete() {
                        setShare(t_id);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        Logger.e("分享失败:" + errorInfo);
                    }

                    @Override
                    public void onCancel() {
                        Logger.e("取消分享");
                    }
                });
            }
        });

        return view;
    }

    /**
     * Records a finished share on the server for post t_id on behalf of the logged-in member; it
     * stops early with a toast when the network check reports no connection.
     */
    void setShare(int t_id){
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "http://app.community.example/api/trends.php";

        Map<String, String> map = new HashMap<>();
        map.put("cmd", "create_share");
        map.put("t_id", "" + t_id);
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code"));

        // The loading dialog opens before the request and both the error and the response handlers
        // close it, so each outcome removes it.
        LoadDialog.start(mContext);
        // The parameters are turned into JSON, encrypted, and sent as the single form field data;
        // the reply comes back encrypted too and is decrypted before it is parsed.
        String data = new Gson().toJson(map);
        data = EncryptionManager.encry(data);
        Logger.e(map.toString());
        Logger.e(data);
        OkHttpUtils
                .post()
                .url(url)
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
                        response = EncryptionManager.decry(response);
                        Logger.e("json:" + response);

                        MapUtil.getInt(JSON.parseObject(response), "flag");
                    }
                });
    }

    /**
     * Makes the image a square of the given edge by editing its existing layout params; the view
     * must already have layout params or this fails.
     */
    private void setSize(ImageView mIm, int mWidth) {
        ViewGroup.LayoutParams layoutParams = mIm.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mWidth;
        mIm.setLayoutParams(layoutParams);
    }

    /**
     * Holds one row's views; the annotated fields are filled by the matching view-binding class
     * when the constructor binds against the row view.
     */
    class Holder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.im_attention)
        ImageView imAttention;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.ll_type1)
        LinearLayout llType1;
        @BindView(R.id.im_11)
        ImageView im11;
        @BindView(R.id.ll_type2)
        LinearLayout llType2;
        @BindView(R.id.im_21)
        ImageView im21;
        @BindView(R.id.im_22)
        ImageView im22;
        @BindView(R.id.ll_type3)
        LinearLayout llType3;
        @BindView(R.id.im_31)
        ImageView im31;
        @BindView(R.id.im_32)
        ImageView im32;
        @BindView(R.id.im_33)
        ImageView im33;
        @BindView(R.id.ll_type4)
        LinearLayout llType4;
        @BindView(R.id.im_41)
        ImageView im41;
        @BindView(R.id.im_42)
        ImageView im42;
        @BindView(R.id.im_43)
        ImageView im43;
        @BindView(R.id.im_44)
        ImageView im44;
        @BindView(R.id.ll_type5)
        LinearLayout llType5;
        @BindView(R.id.gv)
        NoScrollGridView gv;
        @BindView(R.id.ll_type6)
        LinearLayout llType6;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.tv_message_num)
        TextView tvMessageNum;
        @BindView(R.id.ll_message)
        LinearLayout llMessage;
        @BindView(R.id.tv_share_num)
        TextView tvShareNum;
        @BindView(R.id.ll_share)
        LinearLayout llShare;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //多图总gridView的适配器
    class picAdapter extends BaseAdapter{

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
            // A new ImageView is built on every call and convertView is never reused.
            ImageView imageView = new ImageView(mContext);
            // The layout params are set before setSize so that setSize has params to edit; their
            // match-parent values are then replaced by width2 in both directions.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            setSize(imageView,width2);

            Glide.with(mContext).
                    load("http://app.community.example/" + pics.get(position)).
                    apply(MyGlideApply.GetSquareImgSet()).
                    into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookPics(position,(ArrayList<String>) pics);
                }
            });

            return imageView;
        }
    }

    //点击看大图
    void lookPics(int position,ArrayList<String> pics){
        Intent intent = new Intent(mContext, Photo_LookActivity.class);
        intent.putExtra("tag", position);
        intent.putExtra("pics", pics);
        mContext.startActivity(intent);
    }

    /**
     * Implemented by the host screen, which sends follow and like requests.
     */
    public  interface AttentionCallBack{
        /**
         * 宠物关注接口
         * */
        void doAttention(String pet_code,int pet_type,int pet_f_type,boolean is_add);

        /**
         * is_add is true when liking and false when unliking; the adapter has already updated its
         * own row before this is called.
         */
        void doLike(int t_id,boolean is_add);
    }
}
