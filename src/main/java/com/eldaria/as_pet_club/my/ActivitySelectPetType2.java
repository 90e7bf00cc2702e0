/*
 * Lists the pet breeds under one parent category and hands the chosen breed back to the screen
 * that started it. onCreate binds the views and calls init. init reads the category from the
 * launching intent and requests page 1. Pull-to-refresh, load-more and the search icon each call
 * getPetType again, with the page reset or advanced. getPetType posts an encrypted query made of
 * category, typed name and page, then decrypts the reply and either rebuilds or extends typeList.
 * The adapter draws typeList, and tapping a row calls selectAndBack, which returns the breed id
 * and name through setResult and closes the screen.
 */
package com.eldaria.as_pet_club.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 选择宠物类型
 */
public class ActivitySelectPetType2 extends Activity{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;
    /**
     * Next page to request, starting at 1; refresh and search set it back to 1, and load-more
     * raises it.
     */
    int page =1;
    /**
     * Parent category sent as pet_f_type; read from the int extra pet_type, with 1 when the extra
     * is absent.
     */
    int pet_f_type = 1;
    Context mContext;
    PetTypeListAdapter adapter;
    /**
     * Rows shown by the adapter; stays null until the first successful response arrives.
     */
    List<Map<String ,Object>> typeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pet_type2);
        ButterKnife.bind(this);
        ((App)getApplication()).activities.add(this);
        mContext = this;
        // init must follow ButterKnife.bind, because it uses swipeToLoad and, through getPetType,
        // etName.
        init();
    }

    void init(){
        pet_f_type = getIntent().getIntExtra("pet_type",1);
        page = 1;
        getPetType();
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a request that fails or can't be
                // made rolls it back.
                page++;
                getPetType();
            }
        });
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getPetType();
            }
        });
    }


    /**
     * The generated view binding sends clicks on both icons here, and the view id tells them
     * apart.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // A search starts over at page 1, so its reply replaces the list instead of being
                // added to it.
                page = 1;
                getPetType();
                break;
        }
    }

    /**
     * 选中宠物品种
     * @param petType  品种id
     * @param typeName 品种名
     */
    public void selectAndBack(String petType,String typeName){
        // Both result extras are Strings taken from the tapped row: the breed id and its display
        // name.
        Intent intent = new Intent();
        intent.putExtra("pet_type",petType);
        intent.putExtra("pet_type_name",typeName);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * Ends both the load-more and the refresh animations. It runs when a request can't be sent,
     * when it fails and when it succeeds.
     */
    public void stop(){
        swipeToLoad.setLoadingMore(false);
        swipeToLoad.setRefreshing(false);
    }

    void getPetType(){
        try{
            // With no network the method returns before any request, after clearing the swipe
            // indicators.
            if (!NetWorkStatus.isNetworkAvailable(mContext)){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                stop();
                if (page > 1) page--;
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The trimmed search text is sent as a name filter; an empty box sends an empty string.
        String name = etName.getText().toString().trim();
        Map<String ,Object> param = new HashMap<>();
        param.put("cmd","get_second_type_list_by_first");
        param.put("pet_f_type",""+pet_f_type);
        param.put("pet_type_name",""+name);
        param.put("page",""+page);
        // Only the encrypted JSON of param is sent, as the single form field data.
        Map<String ,String> params = new HashMap<>();
        Logger.e(param.toString());
        params.put("data", EncryptionManager.encry(JSON.toJSONString(param)));
        Logger.e(params.toString());
        // The loading dialog opened here is closed in onComplete, onError and onSuccess.
        LoadDialog.start(mContext);
        // The page this request asks for; the reply goes by it, not by the page asked for since.
        final int reqPage = page;
        PostUtil.PostWithResponseBodyBack("http://app.service.example/","api/pet.php",params,new PostUtil.CallBack<ResponseBody>(){
            @Override
            public void onComplete() {
                LoadDialog.stop();
            }

            @Override
            public void onError(Throwable e) {
                LoadDialog.stop();
                Logger.e(e.toString(), e);
                Log.e("ERR%s",e.toString());
                stop();
                // Example: a load-more that raised page from 3 to 4 and then fails sets it back to
                // 3, so the next load-more asks for 4 again. Page 1 is never lowered.
                if (page > 1) page--;
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(ResponseBody response) {
                LoadDialog.stop();
                stop();
                // If reading the body fails, the screen says so and goes no further.
                String json = "";
                try {
                    json = response.string();
                } catch (IOException e) {
                    Mytoast.show(mContext,"加载失败");
                    return;
                }
                Logger.i(json);
                // The body is decrypted before it is parsed, matching the encryption applied to
                // the request.
                json = EncryptionManager.decry(json);
                LoadDialog.stop();
                // flag picks the outcome: 1 brings rows in data.list, -1 means there are no rows,
                // and any other value leaves the list untouched.
                Map<String,Object> result = (Map<String, Object>) JSON.parse(json);
                if (MapUtil.getInt(result,"flag") == 1){
                    Logger.i(result.toString());
                    Map<String,Object> data = (Map<String, Object>) result.get("data");
                    List<Map<String ,Object>> maps = (List<Map<String, Object>>) data.get("list");
                    // Page 1, or any page while no page-1 response has built the list yet,
                    // replaces the list and sets a new adapter; later pages append to the same
                    // list and only notify the adapter.
                    if (reqPage == 1 || typeList == null){
                        typeList = new ArrayList<>();
                        typeList = maps;
                        adapter = new PetTypeListAdapter();
                        swipeTarget.setAdapter(adapter);
                    }else {
                        typeList.addAll(maps);
                        adapter.notifyDataSetChanged();
                    }
                }else if (MapUtil.getInt(result,"flag") == -1){
                    // An empty first page installs an empty list and a new adapter, so older rows
                    // disappear. An empty later page keeps the rows and only shows a no-more
                    // toast.
                    if (reqPage == 1){
                        typeList = new ArrayList<>();
                        adapter = new PetTypeListAdapter();
                        swipeTarget.setAdapter(adapter);
                        Mytoast.show(mContext,"暂宠物类别");
                    }else {
                        Mytoast.show(mContext,"没有更多了");
                    }
                }
            }
        });
    }


    /**
     * Reads the activity's typeList field directly, so rows appended before notifyDataSetChanged
     * appear. It is created only after typeList has been set, which getCount relies on.
     */
    class PetTypeListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return typeList.size();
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
            // Rows are recycled: a view is inflated and given a new Holder only when none is
            // passed in. Otherwise the Holder stored in the view's tag is reused.
            Holder holder;
            if (view == null){
                view = getLayoutInflater().inflate(R.layout.item_pet_type2,viewGroup,false);
                holder = new Holder(view);
                view.setTag(holder);
            }else {
                holder = (Holder) view.getTag();
            }
            final Map<String ,Object> map = typeList.get(i);
            String typeName = (String) map.get("pet_type_name");
            String iconUrl = (String) map.get("pet_type_pic");
            holder.tvPetType.setText(typeName);
            // A new listener is set on every bind, so a recycled row selects the entry it shows
            // now, not the one it showed before.
            holder.llPet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectAndBack((String) map.get("pet_type"),(String) map.get("pet_type_name"));
                }
            });
            // pet_type_pic holds a path relative to the service host and is joined to it to form
            // the image address.
            Glide.with(mContext).load("http://app.service.example/"+iconUrl).into(holder.imPetIcon);
            return view;


        }

        /**
         * Its fields are filled by the generated Holder_ViewBinding when ButterKnife.bind runs in
         * the constructor.
         */
        class Holder{
            @BindView(R.id.im_pet_icon)
            ImageView imPetIcon;
            @BindView(R.id.tv_pet_type)
            TextView tvPetType;
            @BindView(R.id.ll_pet)
            LinearLayout llPet;
            Holder(View v){
                ButterKnife.bind(this,v);
            }
        }
    }

}
