/*
 * Lets the user choose a first-level pet type and then a sub type on a second screen, and returns
 * both to the caller. init fetches the types with a get_first_type_list request. On success the
 * list field is replaced and a new adapter is set. Tapping a row calls selectAndBack, which starts
 * ActivitySelectPetType2 for a result. onActivityResult passes that screen's pet_type and
 * pet_type_name on with RESULT_OK and finishes this screen.
 */
package com.eldaria.as_pet_club.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class ActivitySelectPetType extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_pet_type)
    ListView lvPetType;
    /**
     * Matches the reply of ActivitySelectPetType2 in onActivityResult to the request made in
     * selectAndBack.
     */
    final int REQUEST_PET_TYPE=2222;
    /**
     * Replaced as a whole by the server's list; each row is a map with the string keys pet_type,
     * pet_type_name and pet_type_pic.
     */
    List<Map<String,Object>> list;
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pet_type);
        ButterKnife.bind(this);
        ((App)getApplication()).activities.add(this);
        mContext=this;
        init();
    }

    void init(){
        // No adapter is attached yet, so the ListView stays blank until a successful reply sets
        // one.
        list =new ArrayList<>();
        getPetType();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The type id is parsed to an int before it is sent, so "3" goes out as 3; text that is not a
     * number makes parseInt throw NumberFormatException.
     */
    public void selectAndBack(String pet_type) {
        Intent intent=new Intent(mContext,ActivitySelectPetType2.class);
        intent.putExtra("pet_type",Integer.parseInt(pet_type));
        startActivityForResult(intent,REQUEST_PET_TYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pass the chosen sub type straight back to the caller
        if(requestCode==REQUEST_PET_TYPE&&resultCode==Activity.RESULT_OK){
        // Both values come back as strings and are copied under the same keys into the result for
        // this screen's caller.
        String pet_type_str=data.getStringExtra("pet_type_name");
            String pet_type_id=data.getStringExtra("pet_type");
            Intent intents=new Intent();
            intents.putExtra("pet_type",pet_type_id);
            intents.putExtra("pet_type_name",pet_type_str);
            setResult(Activity.RESULT_OK,intents);
            finish();
        }

    }

    /**
     * Reads the activity's list field on each call, so it reflects whatever list was assigned
     * before it was attached.
     */
    class PetTypeListAdapter extends BaseAdapter {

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
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.item_pet_type, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // The row's map is final so the click listener keeps this row's map; setting a new
            // listener on each getView keeps a recycled row from using an earlier row's type.
            final Map<String, Object> map = list.get(position);
            String pet_type_name = (String) map.get("pet_type_name");
            String pet_type_pic = (String) map.get("pet_type_pic");
                holder.tvPetType.setText(pet_type_name);
                holder.llPet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectAndBack((String) map.get("pet_type"));
                    }
                });
            // The icon URL is the service host followed by the row's pet_type_pic path; Glide
            // cancels any earlier load aimed at a reused ImageView.
            Glide
                    .with(mContext)
                    .load("http://app.service-host.example/" + pet_type_pic)
                    .into(holder.imPetIcon);
            return convertView;
        }

        class Holder {
            @BindView(R.id.im_pet_icon)
            ImageView imPetIcon;
            @BindView(R.id.tv_pet_type)
            TextView tvPetType;
            @BindView(R.id.ll_pet)
            LinearLayout llPet;
            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * On no network it shows a toast and returns before any request; if the check itself throws,
     * the error is printed and the request proceeds.
     */
    void getPetType(){
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String,Object> mapObject =new HashMap<>();
        mapObject.put("cmd","get_first_type_list");

        Map<String, String> map = new HashMap<>();
        // The command map goes as JSON, encrypted into the single "data" form field.
        map.put("data", EncryptionManager.encry(JSON.toJSONString(mapObject)));
        Logger.e(map.toString());
        LoadDialog.start(mContext);
        // The load dialog is stopped in onError or onComplete, whichever ends the call.
        PostUtil.PostWithResponseBodyBack("http://app.service-host.example/", "api/pet.php", map, new PostUtil.CallBack<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ResponseBody response) {
                String json = "";
                try {
                    // If reading the body fails, the screen says so and goes no further.
                    json = response.string();
                } catch (IOException e) {
                    Mytoast.show(mContext,"加载失败");
                    return;
                }
                // The body is decrypted, then parsed as a JSON map whose flag is checked.
                Map map = (Map) JSON.parse(EncryptionManager.decry(json));
                if (MapUtil.getInt(map, "flag") == 1) {
                    Logger.i(map.toString());
                    Map data=(Map)map.get("data");
                    list =(List<Map<String,Object>>) data.get("list");
                    // A fresh adapter is set on each successful load, so the ListView reads the
                    // new list without a notify call.
                    lvPetType.setAdapter(new PetTypeListAdapter());
                } else {
                    MapUtil.getInt(map, "flag");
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

}
