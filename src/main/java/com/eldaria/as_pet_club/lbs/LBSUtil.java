/*
 * Asks for coarse and fine location permission and, once granted, gets a fix through LBSManager
 * and reports the city and the full location to a CityCallback. start is the only entry point. The
 * permission request, the explanation dialog on a repeat request and the settings dialog for a
 * permanently refused permission all run through AndPermission, and only the granted path reaches
 * startLocate. Failures from the location layer come back as err. A refusal that is not permanent,
 * or a missing network inside LBSManager, reaches neither callback method.
 */
package com.eldaria.as_pet_club.lbs;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.baidu.location.BDLocation;
import com.orhanobut.logger.Logger;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

public class LBSUtil {
      Context mContext;
      CityCallback back;
    public LBSUtil(Context mContext, CityCallback back) {
        this.mContext=mContext;
        this.back=back;
    }
    public void start(){
        getLocationPermission();
    }
    private void getLocationPermission(){
        AndPermission
                .with(mContext)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .rationale(new Rationale() {//第二次提示
                    @Override
                    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                        // The dialog cannot be dismissed by the back key or an outside tap, so the
                        // user must pick a button. Positive resumes the request through
                        // executor.execute; negative cancels it and shows a toast.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("手机需要开启定位权限获取您所在的位置,是否同意开启定位");
                        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                executor.execute();
                            }
                        });
                        builder.setCancelable(false);
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                executor.cancel();
                                Mytoast.show(mContext,"无法开启定位");
                            }
                        });
                        builder.show();
                    }
                }).onGranted(new Action() {//同意权限
            @Override
            public void onAction(List<String> permissions) {
                try {
                    // Any exception thrown while setting up location is printed and swallowed, so
                    // CityCallback hears nothing of it.
                    startLocate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).onDenied(new Action() {//拒绝权限
            @Override
            public void onAction(List<String> permissions) {
                // The settings dialog appears only for a permanent refusal, because asking again
                // would not bring up the system prompt; any other refusal ends silently.
                if(AndPermission.hasAlwaysDeniedPermission(mContext,permissions)){
                    final SettingService settingService=AndPermission.permissionSetting(mContext);
                    AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                    builder.setMessage("定位权限已被禁止,用户将无法定位,无法定位,请到\"设置\"开启");

                    builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            settingService.execute();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            settingService.cancel();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        }).start();
    }

    /**
     * 开始定位
     */
    private void startLocate(){
        // A fresh LBSManager per call keeps repeated starts from sharing a client; its listener
        // stops the client after the first result.
        LBSManager manager = new LBSManager(mContext);
        manager.StartLBS(new LocationCallBack() {
            @Override
            public void Success(BDLocation location) {

                // The city comes from the address data that LBSManager requests with address type
                // all; the whole location is passed along as well, for coordinates and other
                // fields.
                String city = location.getCity();
                back.back(city,location);
            }

            @Override
            public void Fail(String message) {

                back.err(message);
                Logger.e("LOSERR:%s", message);
            }
        });
    }


    /**
     * Result channel for start: back receives the city and the fix, and err receives the failure
     * text from LBSManager.
     */
    public interface CityCallback {

        //返回城市
        void back(String city,BDLocation location);
        //返回错误信息
        void err(String ErrMsg);
    }
}
