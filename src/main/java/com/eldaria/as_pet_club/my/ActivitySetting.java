/*
 * Settings screen whose only action is logout, confirmed by a dialog first. logout stores an empty
 * user map, starts the chat logout, opens the login screen, then passes App.activities to
 * exitApplication. The screens shown here add themselves to that list in onCreate.
 */
package com.eldaria.as_pet_club.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.login.ActivityLogin;
import com.eldaria.as_pet_club.net.LocalDate;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.HashMap;

/**
 * 设置: 退出登录
 */
public class ActivitySetting extends Activity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        tvTitle.setText("设置");
    }

    @OnClick({R.id.iv_back, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_logout:
                // The cancel button has no listener, so pressing it only closes the dialog.
                new AlertDialog.Builder(mContext).setMessage("确定退出登录吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        }).show();
                break;
        }
    }

    /** 清除本地用户, 退出聊天系统, 关闭所有页面后回到登录页 */
    void logout() {
        // An empty map is stored as an empty JSON object, so the next LocalDate.getUserInfo
        // returns an empty map.
        LocalDate.SaveUserInfo(mContext, new HashMap<>());
        // Runs asynchronously; either result is only logged, and the local logout goes on without
        // waiting.
        TUILogin.logout(new TUICallback() {
            @Override
            public void onSuccess() {
                Logger.i("聊天系统已退出");
            }

            @Override
            public void onError(int code, String desc) {
                Logger.e("聊天系统退出失败:" + desc);
            }
        });
        // The login screen is started before exitApplication is given the activity list, which
        // includes this screen.
        startActivity(new Intent(mContext, ActivityLogin.class));
        App app = (App) getApplication();
        app.exitApplication(app.activities);
    }
}
