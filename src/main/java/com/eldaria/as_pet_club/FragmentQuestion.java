/*
 * Shows a grid of doctor categories that it fetches from the server each time the fragment's view
 * is created. Tapping a category opens `ActivityDoctorList` with that category's id and name, and
 * the search icon or text opens the same screen with no extras. The request body is a Gson JSON
 * command that is encrypted and posted as the form field "data". The reply is decrypted and parsed
 * with fastjson, and when its flag is 1 its "data" list becomes `classList`. The grid adapter and
 * the click listener both read `classList`.
 */
package com.eldaria.as_pet_club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.home.ActivityDoctorList;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 问医生
 */
public class FragmentQuestion extends Fragment {

    /**
     * Kept between `onCreateView` calls so the layout is inflated only once and the same view is
     * handed back when the fragment's view is created again.
     */
    View view;
    Unbinder unbinder;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    Context mContext;
    /**
     * Assigned only by a successful `getList` response and read by the adapter and the item click
     * listener, so it is null until that response arrives.
     */
    List<Map<String,Object>>classList;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null)
        {
            view = inflater.inflate(R.layout.fragment_doctor_type, container, false);
            unbinder= ButterKnife.bind(this,view);
            mContext=getActivity();
        }
        // Binding on every call gives a reused view fresh field and click bindings after
        // `onDestroyView` has unbound them. On the very first call this binds a second time over
        // the binding just made above.
        unbinder=ButterKnife.bind(this,view);
        // Because this runs on every `onCreateView`, the category list is fetched again each time
        // the view is shown.
        init();
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    void init() {
        getList();
    }

    void getList() {
        try {
            // If the network check itself throws, the exception is only printed and the request
            // still goes out.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> arg_v = new HashMap<>();
        arg_v.put("cmd", "doctor_class");
        // The loading dialog started here is stopped in both `onError` and `onResponse`, so it
        // closes whichever way the request ends.
        LoadDialog.start(mContext);
        String postJson = new Gson().toJson(arg_v);
        // The command map `{"cmd":"doctor_class"}` is serialized by Gson and then encrypted. The
        // reply goes the other way through `EncryptionManager.decry` before fastjson parses it.
        String data = EncryptionManager.encry(postJson);

        OkHttpUtils
                .post()
                .url("http://app.demo-host.example/api/doctor.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request only the dialog is stopped: no message is shown, and
                        // the grid keeps whatever adapter it already had.
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e("response:" + response);
                        LoadDialog.stop();
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        Map<String, Object> map = JSON.parseObject(json);
                        // With any flag other than 1 the response is dropped without a message.
                        if (MapUtil.getInt(map, "flag") == 1) {
                            Logger.i("questionDetail", map.toString());
                            // fastjson parses a JSON array as a `List` and each object inside it
                            // as a `Map`, so this cast holds when "data" is an array of objects.
                            classList=(List<Map<String, Object>>) map.get("data");
                            // If the response arrives after `onDestroyView`, `gv` has been set to
                            // null by unbinding, and the resulting exception is caught here
                            // instead of crashing the callback.
                            try {
                                gv.setAdapter(new QuestionTypeAdapter());
                                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The position indexes `classList` directly, which matches
                                        // because `getView` draws row n from `classList.get(n)`.
                                        Map<String,Object> d=classList.get(position);
                                        // The category is passed as the int extra "dc_id" and its
                                        // name as "classRoomText".
                                        startActivity(new Intent(mContext, ActivityDoctorList.class)
                                                .putExtra("dc_id", MapUtil.getInt(d, "dc_id"))
                                                .putExtra("classRoomText",MapUtil.getString(d,"dc_name")));
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls `gv` and `tvSearch` and detaches the click listeners, but the `view`
        // field itself is kept so the next `onCreateView` can reuse it.
        unbinder.unbind();
    }

    /**
     * Both the search icon and the search text open the doctor list with no category extras.
     */
    @OnClick({R.id.im_search, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_search:
            case R.id.tv_search:
                startActivity(new Intent(mContext, ActivityDoctorList.class));
                break;
        }
    }

    /**
     * Reads `classList` each time it is called. `getItem` returns null and `getItemId` returns 0,
     * so the click listener looks rows up in `classList` itself.
     */
    class QuestionTypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Only safe once `classList` is set; the adapter is installed right after that
            // assignment.
            return classList.size();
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
            // Row recycling: a newly inflated row gets a `Holder` stored in its tag, and a
            // recycled row gets its holder back from that tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_doctor_type, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String,Object> d = classList.get(position);
            // A local drawable is loaded first, and then the remote icon is loaded into the same
            // `ImageView`. Glide replaces an earlier request on the same target, so the later load
            // wins.
            Glide.with(mContext).load(R.drawable.question_pic_1).into(holder.imIcon);
            holder.tvMenu.setText(MapUtil.getString(d, "dc_name"));
            // "dc_icon" is a path relative to the server base address, and it is appended straight
            // onto it.
            Glide.with(mContext).load("http://app.demo-host.example/"+MapUtil.getString(d, "dc_icon"))
                    .apply(MyGlideApply.GetRectangleImgSet()).into(holder.imIcon);
            return convertView;
        }

        /**
         * `ButterKnife.bind` fills these fields through the generated `Holder` binding, which
         * fails if either view is missing from the row layout.
         */
        class Holder {

            @BindView(R.id.im_icon)
            ImageView imIcon;
            @BindView(R.id.tv_menu)
            TextView tvMenu;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
