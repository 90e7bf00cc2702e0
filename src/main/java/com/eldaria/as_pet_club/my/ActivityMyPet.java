/*
 * Lists the pets of either the signed-in member or another member named in the intent, and then
 * either opens a tapped pet's home page or returns the chosen pet to the caller. init decides
 * whose pets to show and which mode to use, then getMyPetList posts an encrypted pet_list request.
 * onResume repeats that request, so the first start sends two. Each successful reply replaces the
 * shared list field and installs a new PetAdapter and item-click listener, both of which read list
 * by position.
 */
package com.eldaria.as_pet_club.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.Community.ActivityPetHome;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.local.Utils.StringTools;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 我的宠物
 */
public class ActivityMyPet extends Activity {


    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.empty_notice)
    TextView emptyNotice;
    @BindView(R.id.empty_refresh)
    TextView emptyRefresh;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * The activity itself, set in onCreate before init runs and used for toasts, the dialog,
     * inflation and intents.
     */
    Context mContext;
    /**
     * Null until the first successful reply and replaced, not merged, on each reload; the adapter
     * must not be installed before it is set.
     */
    List<Map<String, Object>> list = null;

    /**
     * 0 宠物详情 1选择
     */
    int select = 0;
    int belongType = 1;

    /**
     * After init it holds the member whose pets are requested: the intent extra, or the signed-in
     * member's code.
     */
    String mem_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pet);
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        init();
    }

    void init() {
        // getStringExtra gives null when the extra is absent, which the isEmpty check below treats
        // like opening one's own pets.
        mem_code = getIntent().getStringExtra("mem_code");
        String my_mem_code = (String) LocalDate.getUserInfo(mContext).get("mem_code");
        emptyNotice.setText("暂无宠物");
        emptyRefresh.setVisibility(View.GONE);
        lv.setEmptyView(emptyView);
        // Own pets when no code was passed or it equals the signed-in member's; otherwise the add
        // button is hidden and the title changes to the other-member wording.
        if (TextUtils.isEmpty(mem_code) || mem_code.equals(my_mem_code)) {
            mem_code = my_mem_code;
        } else {
            tvAdd.setVisibility(View.GONE);
            tvPageTitle.setText("TA的宠物");
        }


        // Only 0 opens the detail page; any other value makes a tap return the pet to the caller.
        select = getIntent().getIntExtra("select", 0);
        getMyPetList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads so a pet added in ActivityAddPet shows on return; because onResume also follows
        // onCreate, the first open requests the list twice.
        getMyPetList();
    }


    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                toAddPet();
                break;
        }
    }

    /**
     * 到添加宠物
     */
    public void toAddPet() {
        startActivity(new Intent(mContext, ActivityAddPet.class));
    }

    /**
     * 我的宠物数据
     */
    void getMyPetList() {
        // An exception thrown by the connectivity check is only printed and the request still goes
        // out.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // cmd and mem_code are serialized to JSON, encrypted, and sent as the single form field
        // data.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "pet_list");
        map.put("mem_code", mem_code);

        Map<String, String> valuePairs = new HashMap<>();
        valuePairs.put("data", EncryptionManager.encry(JSON.toJSONString(map)));
        Logger.e(valuePairs.toString());
        // The dialog opened here is closed in onError or onComplete.
        LoadDialog.start(mContext);
        PostUtil.PostWithResponseBodyBack("http://app.service.example/", "api/pet.php", valuePairs, new PostUtil.CallBack<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(ResponseBody s) {
                String json = "";
                try {
                    // If reading the body fails, a toast is shown and the list and adapter are
                    // left unchanged.
                    json = s.string();
                } catch (IOException e) {
                    Mytoast.show(mContext, "加载失败");
                    return;
                }
                // The reply body is encrypted the same way as the request, so it must be decrypted
                // before JSON parsing.
                json = EncryptionManager.decry(json);
                Map<String, Object> resultMap = (Map<String, Object>) JSON.parse(json);
                int flag = MapUtil.getInt(resultMap, "flag");
                // A flag of 1 means success; any other value shows the server's msg text.
                if (flag == 1) {
                    Logger.i(resultMap.toString());
                    list = (List<Map<String, Object>>) resultMap.get("data");
                    // A fresh adapter replaces the old one, so the ListView redraws from the new
                    // list.
                    lv.setAdapter(new PetAdapter());

                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Map<String, Object> map = list.get(position);
                            String pet_code = (String) map.get("pet_code");
                            // pet_id arrives as a string and must be numeric, for example "12"
                            // becomes 12 for the int extra.
                            int pet_id = Integer.parseInt((String) map.get("pet_id"));
                            String pet_icon = MapUtil.getString(map, "pet_icon");
                            String pet_mem_code = MapUtil.getString(map, "mem_code");
                            if (select == 0) {
                                startActivity(new Intent(mContext, ActivityPetHome.class)
                                        .putExtra("pet_code", pet_code)
                                        .putExtra("pet_id", pet_id)
                                        .putExtra("pet_mem_code", pet_mem_code));
                            } else {
                                // The launching intent is reused as the result, so the caller gets
                                // back its own extras plus pet_code, pet_id and pet_icon.
                                Intent intent = getIntent();
                                intent.putExtra("pet_code", pet_code);
                                intent.putExtra("pet_id", pet_id);
                                intent.putExtra("pet_icon", pet_icon);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });

                } else {
                    MapUtil.getInt(resultMap, "flag");
                    Mytoast.show(mContext, MapUtil.getString(resultMap, "msg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadDialog.stop();
                Logger.e(e.toString(), e);
                Log.e("ERR%s", e.toString());
            }


            @Override
            public void onComplete() {
                LoadDialog.stop();
            }
        });

    }


    /**
     * Reads the outer list directly; getItem returns null and getItemId returns 0, so row data is
     * looked up in list by position.
     */
    public class PetAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Log.e("TAG", list.toString());
            Holder holder;
            // New rows are inflated and given a Holder as their tag, and recycled rows reuse that
            // tag instead of repeating the lookups.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_pet, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = list.get(i);

            // pet_icon is a path appended to the service base address; the pet_head drawable shows
            // while loading and on failure.
            Glide.with(mContext).load("http://app.service.example/" + map.get("pet_icon")).apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.pet_head).error(R.drawable.pet_head)).into(holder.ivAvatar);
            holder.tvName.setText((String) map.get("pet_name"));

            // Age text comes from StringTools.getPetAge, not from getAge below.
            String age = StringTools.getPetAge(MapUtil.getString(map, "pet_birthday"));

            holder.tvAge.setText(age);
            String type = MapUtil.getString(map, "pet_type_name");
            // Falls back to pet_type_lable when pet_type_name yields null.
            if (type == null) {
                type = MapUtil.getString(map, "pet_type_lable");
            }
            holder.tvVariety.setText(type);
            int sex = MapUtil.getInt(map, "pet_sex");

            // Both icons are hidden first because a recycled row may still show the previous pet's
            // icon; sex 1 shows ivMan, 2 shows ivWomen, and any other value shows neither.
            holder.ivWomen.setVisibility(View.GONE);
            holder.ivMan.setVisibility(View.GONE);


            if (sex == 1) {
                holder.ivMan.setVisibility(View.VISIBLE);
            } else if (sex == 2) {
                holder.ivWomen.setVisibility(View.VISIBLE);
            }
            return view;
        }


        /**
         * Compares only calendar years and months between a yyyy-MM-dd birthday and now. For
         * example, a March birthday three years back, read in July, gives y=3 and m=4, so "3岁4个月".
         * A negative m with a positive y shows the years alone, and an unparseable date prints the
         * stack trace and returns "".
         */
        String getAge(String birthday) {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            String age = "";
            try {
                date = sf.parse(birthday);
                Calendar calendarNow = Calendar.getInstance();

                Calendar calendarBirth = Calendar.getInstance();
                calendarBirth.setTime(date);
                Logger.i(String.valueOf(calendarNow.get(Calendar.YEAR)));
                Logger.i(String.valueOf(calendarBirth.get(Calendar.YEAR)));

                int y = (calendarNow.get(Calendar.YEAR) - calendarBirth.get(Calendar.YEAR));
                int m = (calendarNow.get(Calendar.MONTH) - calendarBirth.get(Calendar.MONTH));
                if (y > 0) {
                    if (m > 0) {
                        age = y + "岁" + m + "个月";
                    } else {
                        age = y + "岁";
                    }
                } else if (m > 0) {
                    age = m + "个月";
                } else {
                    age = "不足一月";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return age;
        }


        /**
         * Its six fields are filled by ButterKnife when the constructor runs, which happens once
         * per inflated row.
         */
        class Holder {
            @BindView(R.id.iv_avatar)
            ImageView ivAvatar;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.iv_man)
            ImageView ivMan;
            @BindView(R.id.iv_women)
            ImageView ivWomen;
            @BindView(R.id.tv_age)
            TextView tvAge;
            @BindView(R.id.tv_variety)
            TextView tvVariety;

            Holder(View itemView) {
                ButterKnife.bind(this, itemView);
            }


        }
    }
}
