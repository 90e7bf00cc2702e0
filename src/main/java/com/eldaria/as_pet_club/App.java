/*
 * Holds process-wide state: a static reference to itself, the list of open activities that
 * exitApplication finishes together, a refresh flag and the city picked on the home screen.
 * Logging is set up only when the stored consent value is positive.
 */
package com.eldaria.as_pet_club;

import android.app.Activity;
import android.app.Application;

import com.eldaria.pattonutil1_0.util.SPUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    private static App instance;
    /** 打开的页面,退出时逐个关闭 */
    public List<Activity> activities = new ArrayList<>();
    /** 动态有变化,列表需要刷新 */
    public boolean needReflash = false;
    /** 首页选择的城市 */
    public int city_id = 0;
    public String city_name = "";

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //用户同意隐私政策后才初始化第三方SDK
        if ((Integer) SPUtils.get(this, "agree", 0) > 0) {
            initSDK();
        }
    }

    public void initSDK() {
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * Finishes each activity in the list, then empties it so a later call does not finish them
     * again.
     */
    public void exitApplication(List<Activity> list) {
        for (Activity activity : list) {
            activity.finish();
        }
        list.clear();
    }
}
