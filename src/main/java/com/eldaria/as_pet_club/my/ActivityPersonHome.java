/*
 * Lets the logged-in user edit their nickname, signature and profile background. onCreate fills
 * the fields from the user map kept by LocalDate and shows the current background. Tapping the
 * background offers camera or gallery; both crop into one fixed file at path, and takeSuccess
 * uploads that file and keeps the returned file name in mem_bg. Saving sends the edited fields and
 * mem_bg as one encrypted update_member request. On a flag of 1, the returned user map replaces
 * the stored one, the chat profile is refreshed and the page closes, so a new background is only
 * submitted with the member update when save is pressed.
 */
package com.eldaria.as_pet_club.my;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.chat.ChatManager;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 个人主页: 修改昵称, 个性签名和背景图
 */
public class ActivityPersonHome extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Base address for the member API, the upload endpoint and image URLs; relative file names
     * such as mem_bg are appended to it to build the address Glide loads.
     */
    static final String HOST = "http://app.sample-club.example/";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_signature)
    EditText etSignature;

    Context mContext;
    TakePhoto takePhoto;
    /**
     * Holds the TakePhoto call that is waiting on a permission request, so
     * onRequestPermissionsResult can hand it back to PermissionManager.
     */
    InvokeParam invokeParam;
    /**
     * Built once in onCreate and reused for both camera and gallery picks.
     */
    CropOptions cropOptions;
    /**
     * File the crop is written to; takeSuccess uploads this file rather than reading anything from
     * the TResult.
     */
    String path = "";
    //背景图, 上传后为新的文件名
    String mem_bg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_home);
        // Must follow setContentView, because binding looks the views up in the window's content;
        // the bound fields are null before this.
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        tvTitle.setText("个人主页");
        // Read from local storage each time, so the values are whatever was last saved by
        // LocalDate.SaveUserInfo.
        Map<String, Object> userMap = LocalDate.getUserInfo(mContext);
        etName.setText(MapUtil.getString(userMap, "mem_name"));
        etSignature.setText(MapUtil.getString(userMap, "mem_lable"));
        // Starting from the stored name means a save without picking a new image sends the current
        // background back unchanged.
        mem_bg = MapUtil.getString(userMap, "mem_bg");
        // Placeholder and error both use R.drawable.bg, so the default picture stays if the load
        // fails, for example when mem_bg is empty and the address is only the host.
        Glide.with(mContext).load(HOST + mem_bg).apply(new RequestOptions().placeholder(R.drawable.bg).error(R.drawable.bg)).into(ivBg);
        // getTakePhoto creates the permission-checking proxy on first use, so takePhoto is set
        // before any click can reach it.
        takePhoto = getTakePhoto();
        // Crops to a 2:1 frame scaled to 750 by 375 pixels, which matches the ratio because 750 /
        // 375 = 2.
        cropOptions = new CropOptions.Builder().setAspectX(2).setAspectY(1).setOutputX(750).setOutputY(375).setWithOwnCrop(false).create();
    }

    /**
     * Wired by ActivityPersonHome_ViewBinding; the three views share this handler and are told
     * apart by id.
     */
    @OnClick({R.id.iv_back, R.id.fl_bg, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_bg:
                // The array index is the `which` value in onClick: 0 camera, 1 gallery, 2 cancel.
                final String[] items = {"拍照", "本地相册", "取消"};
                new AlertDialog.Builder(mContext).setTitle("更换背景").setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 2 (cancel) returns before any directory or file is touched.
                        if (which > 1) {
                            return;
                        }
                        // Both sources write to the same bg.jpg in this folder, so each pick
                        // overwrites the previous one; mkdirs creates the folder if it is absent
                        // and its result is not checked.
                        String dir = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
                        new File(dir).mkdirs();
                        path = dir + "bg.jpg";
                        Uri uri = Uri.fromFile(new File(path));
                        if (which == 0) {
                            takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);//拍照
                        } else {
                            takePhoto.onPickFromGalleryWithCrop(uri, cropOptions);//相册图片
                        }
                    }
                }).show();
                break;
            case R.id.tv_save:
                // Only the nickname is required; an empty signature is sent as an empty string.
                if (etName.getText().toString().trim().length() == 0) {
                    Mytoast.show(mContext, "请输入昵称");
                    return;
                }
                save();
                break;
        }
    }

    /**
     * Builds the member update from the stored user plus the edited fields, sends it encrypted,
     * and on success stores the server's copy of the user, updates the chat profile and closes the
     * page.
     */
    void save() {
        try {
            // If the network check itself throws, the exception is only printed and the request
            // still goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mem_id and mem_icon come from storage; mem_icon is passed through unchanged so the
        // update carries the existing avatar.
        Map<String, Object> userMap = LocalDate.getUserInfo(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "update_member");
        // The int is turned into a string because every form value here is a String.
        map.put("mem_id", "" + MapUtil.getInt(userMap, "mem_id"));
        map.put("mem_name", etName.getText().toString().trim());
        map.put("mem_lable", etSignature.getText().toString().trim());
        map.put("mem_icon", "" + MapUtil.getString(userMap, "mem_icon"));
        map.put("mem_bg", mem_bg);
        Logger.e(map.toString());
        LoadDialog.start(mContext);
        // The whole map becomes one JSON string, encrypted and sent as the single form field data;
        // the reply is encrypted too and is decrypted in onResponse.
        OkHttpUtils.post()
                .url(HOST + "api/member.php")
                .addParams("data", EncryptionManager.encry(JSON.toJSONString(map)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the dialog is closed and the error logged; the user sees no message
                        // and the page stays open.
                        LoadDialog.stop();
                        Logger.e("ERR:%s", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.stop();
                        Map<String, Object> result = JSON.parseObject(EncryptionManager.decry(response));
                        // Any flag other than 1 shows the server's msg and keeps the page open so
                        // the user can retry.
                        if (MapUtil.getInt(result, "flag") != 1) {
                            Mytoast.show(mContext, MapUtil.getString(result, "msg"));
                            return;
                        }
                        Mytoast.show(mContext, "保存成功");
                        // The stored user is replaced by data.map from the reply, so later
                        // getUserInfo calls see the server's version, not the local edits.
                        LocalDate.SaveUserInfo(mContext, (Map<String, Object>) ((Map<String, Object>) result.get("data")).get("map"));
                        // Re-read after saving so the chat profile gets the values that were just
                        // stored.
                        Map<String, Object> userinfo = LocalDate.getUserInfo(mContext);
                        // Sends mem_code, the full avatar address and the name to the chat
                        // profile; success or failure is only logged.
                        new ChatManager(mContext).setUserHead(MapUtil.getString(userinfo, "mem_code"), HOST + MapUtil.getString(userinfo, "mem_icon"),
                                MapUtil.getString(userinfo, "mem_name"), new ChatManager.Callback() {
                                    @Override
                                    public void success() {
                                        Logger.i("IM用户信息更新成功");
                                    }

                                    @Override
                                    public void fail() {
                                        Logger.e("IM用户信息更新失败");
                                    }
                                });
                        // Runs right away, without waiting for the chat callback.
                        finish();
                    }
                });
    }

    //    ---------------------------------相机----------------------------------------------------
    @Override
    public TakePhoto getTakePhoto() {
        // The TakePhotoImpl is wrapped by TakePhotoInvocationHandler, so each call first passes
        // through invoke() for a permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the invokeParam saved in invoke() to carry on or stop the deferred pick, depending
        // on the permission result.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means permission was requested and the call is deferred; the parameter is kept so
        // onRequestPermissionsResult can resume it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /** 裁剪好的背景图上传后显示, 保存时一起提交 */
    @Override
    public void takeSuccess(TResult result) {
        try {
            // Same check as in save: if it throws, the exception is printed and the upload still
            // goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> dataMap = new HashMap<>();
        // cmd goes as a text part next to the file, whose field name is file.
        dataMap.put("cmd", "photo_upload");
        LoadDialog.start(mContext);
        // Uploads the crop at path as multipart; the dialog started just before is stopped in
        // onComplete, onError or onSuccess.
        PostUtil.PostWithResponseBodyBack(HOST, "api/upload.php", dataMap, new String[]{"file"}, new File[]{new File(path)}, new PostUtil.CallBack<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable value) {
            }

            @Override
            public void onComplete() {
                LoadDialog.stop();
            }

            @Override
            public void onError(Throwable e) {
                LoadDialog.stop();
                Mytoast.show(mContext, "图片上传失败");
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                LoadDialog.stop();
                String responseData = "";
                try {
                    // PostUtil has already read the body into memory, so string() here does no
                    // network I/O; if it still throws, responseData stays empty.
                    responseData = responseBody.string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Unlike the reply to save, this reply is parsed as plain JSON without decrypting.
                Map<String, Object> resultMap = (Map<String, Object>) JSON.parse(responseData);
                if (MapUtil.getInt(resultMap, "flag") == 1) {
                    // data.filename is relative to HOST; it is shown now and kept in mem_bg until
                    // save sends it.
                    mem_bg = (String) ((Map<String, Object>) resultMap.get("data")).get("filename");
                    // No error image here, so a failed load shows only the placeholder.
                    Glide.with(mContext).load(HOST + mem_bg).apply(new RequestOptions().placeholder(R.drawable.bg)).into(ivBg);
                } else {
                    Mytoast.show(mContext, "图片上传失败");
                }
            }
        });
    }

    /**
     * A failed pick leaves mem_bg and the shown image as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    /**
     * A cancelled pick likewise leaves mem_bg and the shown image unchanged.
     */
    @Override
    public void takeCancel() {
    }
}
