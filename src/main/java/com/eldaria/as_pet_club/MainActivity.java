/*
 * Full-screen welcome screen that decides where the app goes next. If a user is stored as logged
 * in, it also logs into the chat service and updates that user's name and avatar there, without
 * waiting for the result. If the stored "agree" flag is set it fetches the city list; otherwise it
 * first shows the agreement and privacy dialog. Each outcome of the city request reaches the
 * handler's message 0 about three seconds later. That message opens the main tabs or the login
 * screen and finishes this activity. Declining the dialog closes the activity without navigating
 * anywhere.
 */
package com.eldaria.as_pet_club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.chat.ChatManager;
import com.eldaria.as_pet_club.local.GPSUtils;
import com.eldaria.as_pet_club.login.ActivityLogin;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MainActivity extends AppCompatActivity {

    Context mContext;
    @BindView(R.id.iv_welcome)
    ImageView ivWelcome;
    private static final String TAG = "MainActivity";

    /**
     * Created while the activity is being constructed on the main thread, so it uses that thread's
     * looper. Messages sent from the background threads below are therefore handled on the main
     * thread, where `startActivity` can run.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) { // process incoming messages here
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 根据登录状态跳转
                     Intent intent=null;
                    // Login state is checked when the message fires, not in `onCreate`, so a login
                    // stored in the meantime is taken into account.
                    if( LocalDate.ifLogin(mContext)){
                        //已登录
                         intent = new Intent(MainActivity.this, MainTabActivity.class);
                    }else{
                        intent = new Intent(MainActivity.this, ActivityLogin.class);
                    }
                    startActivity(intent);
                    // Finishing takes the welcome screen off the back stack, so pressing back from
                    // the next screen does not return here.
                    finish();
                    break;

            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);//把当前activity加入列表
        mContext = this;
        // The chat login runs on its own and is not awaited; navigation can happen before it
        // succeeds or fails.
        if( LocalDate.ifLogin(this)) {
            final ChatManager chatManager = new ChatManager(mContext);
            chatManager.login(new ChatManager.Callback() {
                @Override
                public void success() {
                    Map<String,Object>userInfo= LocalDate.getUserInfo(mContext);
                    //登录成功需要更新一下当前用户在IM服务器中的用户信息
                    chatManager.setUserHead(MapUtil.getString(userInfo,"mem_code"),
                            "http://app.demo-host.example/"+ MapUtil.getString(userInfo,"mem_icon"),
                            MapUtil.getString(userInfo,"mem_name"),
                    new ChatManager.Callback() {
                        @Override
                        public void success() {
                            Log.i(TAG, "IM用户信息更新成功");
                        }

                        @Override
                        public void fail() {
                            Log.e(TAG, "IM用户信息更新失败");
                        }
                    });
                    Log.e(TAG, "IM登录成功");
                }
                @Override
                public void fail() {
                    Log.e("IM登陆失败", "");
                }
            });

        }
        // "agree" defaults to 0 and is set to 1 only by the dialog's accept button, so the dialog
        // is shown until the user accepts once.
        int flag = (Integer) SPUtils.get(mContext, "agree", 0);
        if (flag > 0) {
            MobSDK.submitPolicyGrantResult(true);
            getCityList();
        } else
            showPrivacyPop();
    }

    /**
     * Saves coordinates to the preferences as "lat" and "lng". The first result also stops
     * location updates, while each change callback saves and logs the new position.
     */
    private void startLocate() {
        GPSUtils.getInstance(getApplicationContext()).getLngAndLat(new GPSUtils.OnLocationResultListener() {
            @Override
            public void onLocationResult(Location location) {
                double lng = location.getLongitude(); // 经度
                double lat = location.getLatitude(); //纬度
                SPUtils.put(mContext, "lat", lat);
                SPUtils.put(mContext, "lng", lng);
                GPSUtils.getInstance(mContext).stopLocation();
            }

            @Override
            public void OnLocationChange(Location location) {
                double lng = location.getLongitude(); // 经度
                double lat = location.getLatitude(); //纬度
                SPUtils.put(mContext, "lat", lat);
                SPUtils.put(mContext, "lng", lng);
                Logger.e("locationChange:lat=" + lat + ";lng:" + lng);
            }
        });

    }

    /**
     * Both links open `ActivityWeb` with a title and a URL. Accepting stores the flag, starts the
     * city fetch, initializes the SDK and reports consent. Declining shows a toast and finishes
     * 2000 ms later, without sending the handler's navigation message.
     */
    private void showPrivacyPop() {
        View agreement = getLayoutInflater().inflate(R.layout.view_text, null, false);
        TextView tvPrivacy = agreement.findViewById(R.id.tv_privacy);
        TextView tvAgreement = agreement.findViewById(R.id.tv_agreement);
        tvPrivacy.setOnClickListener((v) -> {
            startActivity(new Intent(mContext, ActivityWeb.class)
                    .putExtra("title", "隐私政策")
                    .putExtra("url","http://app.demo-host.example/UserPrivacy.html"));
        });
        tvAgreement.setOnClickListener((v) -> {
            startActivity(new Intent(mContext, ActivityWeb.class)
                    .putExtra("title", "用户协议")
                    .putExtra("url","http://app.demo-host.example/UserAgreement.html"));
        });
        // `setFlags` replaces every paint flag with underline alone, which is why antialiasing is
        // switched back on right after.
        tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvPrivacy.getPaint().setAntiAlias(true);//抗锯齿
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvAgreement.getPaint().setAntiAlias(true);//抗锯齿
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("用户协议与隐私政策概要")
                .setView(agreement)
                .setPositiveButton("同意", (dialogInterface, i) -> {
                    SPUtils.put(mContext, "agree", 1);
                    getCityList();
                    App.getInstance().initSDK();
                    MobSDK.submitPolicyGrantResult(true);
                })
                .setNegativeButton("暂不使用", (dialogInterface, i) -> {
                    Mytoast.show(mContext, "即将退出App");
                    new Handler().postDelayed(() -> {
                        finish();
                    }, 2000);

                })
                .show();
        // A touch outside the dialog does not dismiss it, so the user has to pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The welcome image is loaded on every resume, not only once in `onCreate`.
        Glide.with(mContext).load(R.drawable.welcome2).into(ivWelcome);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every normal outcome leads to message 0 after about 3000 ms. That happens with no network,
     * on a request error, on flag 1 after the cities are saved, and on any other flag after its
     * "msg" is shown in a toast.
     */
    void getCityList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                // With no network, no request is sent; navigation goes ahead after the delay
                // anyway.
                handler.sendEmptyMessageDelayed(0, 3000);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> arg_v = new HashMap<>();
        arg_v.put("cmd", "city_list");
        LoadDialog.start(mContext);
        final String postJson = new Gson().toJson(arg_v);
        String data = EncryptionManager.encry(postJson);
        Logger.e(arg_v.toString());
        Logger.e(data);
        OkHttpUtils
                .post()
                .url("http://app.demo-host.example/api/home.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The log line concatenates the message after a literal "%s", so the
                        // placeholder itself is printed as text.
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                        // The thread sleeps for 3000 ms and then posts message 0 to the
                        // main-thread handler, the same effect as `sendEmptyMessageDelayed(0,
                        // 3000)` used elsewhere in this method.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //延迟3秒执行
                                    Thread.sleep(3000);//睡眠3s
                                    handler.sendEmptyMessage(0);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        Map<String, Object> map = JSON.parseObject(json);
                        if (MapUtil.getInt(map, "flag") == 1) {
                            // On success, "data" holds an object whose "list" entry is the array
                            // of cities.
                            Map<String, Object> data = (Map<String, Object>) map.get("data");
                            List<Map<String, Object>> city = (List<Map<String, Object>>) data.get("list");
                            // The city list is stored as a JSON string under "citys". For example,
                            // a list of two maps is saved as "[{...},{...}]".
                            SPUtils.put(mContext, "citys", new Gson().toJson(city));
                            new Thread(new Runnable() {
                                       @Override
                                       public void run() {
                                           try {
                                               //延迟3秒执行
                                               Thread.sleep(3000);//睡眠3s
                                               handler.sendEmptyMessage(0);
                                           } catch (InterruptedException e) {
                                               e.printStackTrace();
                                           }

                                       }
                                   }
                            ).start();
                        } else {
                            Mytoast.show(mContext, MapUtil.getString(map, "msg"));
                            // Even on a server-reported failure, the app still moves on after the
                            // same 3000 ms delay.
                            handler.sendEmptyMessageDelayed(0, 3000);
                        }
                    }
                });
    }
}
