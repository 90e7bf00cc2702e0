/*
 * Shows the signed-in member's profile page and lets the member replace their avatar. The header
 * comes from the user info stored by LocalDate, and the counters come from the member API; rows
 * open other screens. To change the avatar, a tap opens a chooser, TakePhoto captures or picks a
 * photo and crops it into the file at path, takeSuccess uploads that file, and updateInfo saves
 * the new icon on the server, stores the returned profile locally and pushes name and avatar to
 * chat. Requests to member.php send encrypted JSON in a "data" form field and decrypt the reply; a
 * reply "flag" of 1 means success.
 */
package com.eldaria.as_pet_club;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.chat.ChatManager;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.local.ShareUtil;
import com.eldaria.as_pet_club.my.ActivityChangePassword;
import com.eldaria.as_pet_club.my.ActivityMyCollection;
import com.eldaria.as_pet_club.my.ActivityMyFans;
import com.eldaria.as_pet_club.my.ActivityMyFollow;
import com.eldaria.as_pet_club.my.ActivityMyPet;
import com.eldaria.as_pet_club.my.ActivityMyQuestion;
import com.eldaria.as_pet_club.my.ActivityPersonHome;
import com.eldaria.as_pet_club.my.ActivityReward;
import com.eldaria.as_pet_club.my.ActivitySetting;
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
import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Implements TakeResultListener so TakePhoto reports capture results here, and InvokeListener so
 * each TakePhoto call passes through invoke for a permission check first.
 */
public class FragmentMy extends TakePhotoFragment implements TakePhoto.TakeResultListener, InvokeListener {

    private static final String TAG = "FragmentMy";
    Unbinder unbinder;
    /**
     * Snapshot of the stored user info taken by init; when it is null the name, signature and
     * avatar keep their layout defaults.
     */
    Map<String, Object> userMap;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_follow_pet_num)
    TextView tvFollowPetNum;
    @BindView(R.id.ll_to_person_home)
    LinearLayout llToPersonHome;
    @BindView(R.id.ll_to_reward)
    LinearLayout llToReward;
    @BindView(R.id.ll_to_change_password)
    LinearLayout llToChangePassword;
    @BindView(R.id.ll_to_setting)
    LinearLayout llToSetting;
    @BindView(R.id.im_head_bg)
    ImageView imHeadBg;

    /**
     * Cached so the layout is inflated only on the first onCreateView; later calls reuse the same
     * view and only rebind it.
     */
    View view;
    Context mContext;
    TakePhoto takePhoto;
    /**
     * Holds the TakePhoto call that is waiting on a permission request, so
     * onRequestPermissionsResult can resume it.
     */
    InvokeParam invokeParam;
    /**
     * Set by toPersonHome; once true, every later onResume re-runs init and redraws the header
     * from stored user info.
     */
    boolean needRefresh = false;
    CropOptions cropOptions;
    Uri uri;
    /**
     * File the cropped photo is written to; assigned in the avatar dialog before TakePhoto is
     * called and read by takeSuccess for the upload, so both must use the same value.
     */
    String path = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, and mContext is captured only then.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
        }
        // Binding on every call matters because onDestroyView unbinds, and a cached view returned
        // later would otherwise leave the bound fields empty.
        unbinder = ButterKnife.bind(this, view);
        // init runs on every view creation, so the header is filled before onResume fetches the
        // counters.
        init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Fills the header from stored user info and prepares the TakePhoto instance and crop settings
     * that the avatar dialog relies on.
     */
    void init() {
        userMap = LocalDate.getUserInfo(mContext);
        if (userMap != null) {
            // mem_icon is a relative path joined to the server base; the placeholder and error
            // images show while loading or when the file can't be loaded, with the circle setting
            // from MyGlideApply.
            Glide.with(mContext).load("http://app.sample-club.example/" + MapUtil.getString(userMap, "mem_icon"))
                    .apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.head).error(R.drawable.head)).into(ivAvatar);
            tvName.setText(MapUtil.getString(userMap, "mem_name"));
            tvSignature.setText(MapUtil.getString(userMap, "mem_lable"));
        }
        // getTakePhoto creates the instance lazily, so repeated init calls reuse the same one.
        takePhoto = getTakePhoto();
        // Crops to a 1:1 square and outputs 200 by 200 pixels.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(200).setOutputY(200).setWithOwnCrop(false).create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counters are fetched again on every resume, so changes made in other screens appear when
        // the user comes back.
        getDetail();
        if (needRefresh) {
            init();
        }

        // The background is read from stored user info on every resume, not from userMap, so a
        // newer stored mem_bg shows even when init is not re-run.
        String bg = MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_bg");
        Glide.with(mContext).load("http://app.sample-club.example/" + bg).apply(new RequestOptions().placeholder(R.drawable.bg)).into(imHeadBg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Fetches the four profile counters. An exception thrown by the network check itself is only
     * printed, and the request still goes ahead.
     */
    void getDetail() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("cmd", "home_data");
        // The server identifies the member by mem_code from stored user info.
        paramMap.put("mem_code", (String) LocalDate.getUserInfo(mContext).get("mem_code"));
        // The parameter map is turned into JSON with Gson, encrypted, and sent as the single
        // "data" form field.
        String jsonString = new Gson().toJson(paramMap);
        jsonString = EncryptionManager.encry(jsonString);
        OkHttpUtils.post()
                .url("http://app.sample-club.example/api/member.php")
                .addParams("data", jsonString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e("response:" + response);
                        // The reply body is encrypted too and must be decrypted before fastjson
                        // can parse it.
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        Map<String, Object> map = JSON.parseObject(json);
                        // Example: a decrypted reply
                        // {"flag":1,"data":{"map":{"fans":3,"collects":5,"good":9,"collect_pets":2}}}
                        // shows 3 fans, 5 followed users, 9 likes and 2 followed pets. Any other
                        // flag leaves the counters as they were.
                        if (MapUtil.getInt(map, "flag") == 1) {
                            // A missing data or map object, or a wrong type, lands in the catch
                            // below and leaves the counters unchanged.
                            try {
                                Map<String, Object> dataMap = (Map<String, Object>) map.get("data");
                                Map<String, Object> resultMap = (Map<String, Object>) dataMap.get("map");
                                //关注我的用户
                                tvFansNum.setText(MapUtil.getString(resultMap, "fans"));
                                //我关注的用户
                                tvFollowNum.setText(MapUtil.getString(resultMap, "collects"));
                                // The server's "good" count is shown in the like counter.
                                tvLikeNum.setText(MapUtil.getString(resultMap, "good"));
                                //我收藏的宠物
                                tvFollowPetNum.setText(MapUtil.getString(resultMap, "collect_pets"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });



    }

    @OnClick({R.id.ll_to_person_home, R.id.ll_share, R.id.ll_to_my_fans, R.id.ll_to_my_follow, R.id.ll_to_my_pet,
            R.id.ll_to_my_question, R.id.ll_to_my_follow_pet, R.id.ll_to_my_collection, R.id.ll_to_reward, R.id.ll_to_change_password, R.id.ll_to_setting, R.id.iv_avatar})
    public void onViewClicked(View view) {
        // Each row id maps to one navigation helper; share and avatar are handled inline.
        switch (view.getId()) {
            case R.id.ll_share:
                //分享
                ShareUtil shareUtil = new ShareUtil(mContext);
                shareUtil.startShare(new ShareUtil.ShearCallback() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(String msg) {
                        Logger.e("分享失败:" + msg);
                    }

                    @Override
                    public void onCancel() {
                        Logger.e("取消分享");
                    }
                });
                break;
            case R.id.ll_to_person_home:
                //个人主页
                toPersonHome();
                break;
            case R.id.ll_to_my_fans:
                //我的粉丝
                toMyFans();
                break;
            case R.id.ll_to_my_follow_pet:
                //我关注的宠物
                toMyFollowPet();
                break;
            case R.id.ll_to_my_follow:
                //我关注的人
                toMyFollow();
                break;
            case R.id.ll_to_my_pet:
                //我的宠物
                toMyPet();
                break;
            case R.id.ll_to_my_question:
                //我的问答
                toMyQuestion();
                break;
            case R.id.ll_to_my_collection:
                //我的收藏
                toMyCollection();
                break;
            case R.id.ll_to_reward:
                //奖励
                toReward();
                break;
            case R.id.ll_to_change_password:
                //修改密码
                toChangePassword();
                break;
            case R.id.ll_to_setting:
                //设置
                toSetting();
                break;
            case R.id.iv_avatar:
                // Item indexes follow this array: 0 takes a photo, 1 picks from the album, and 2
                // ("cancel") falls to default and does nothing.
                final String[] items = {"拍照", "本地相册", "取消"};
                final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
                alertBuilder.setTitle("头像修改").setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 1:
                                // path is fixed before the TakePhoto call because takeSuccess
                                // uploads whatever file path names, not the file carried in the
                                // result.
                                path = getPhotoPath();
                                uri = Uri.fromFile(new File(path));
                                takePhoto.onPickFromGalleryWithCrop(uri, cropOptions);//相册图片
                                break;
                            case 0:
                                path = getPhotoPath();
                                uri = Uri.fromFile(new File(path));
                                takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);//拍照
                                break;
                            default:
                                break;
                        }
                    }
                });
                alertBuilder.show();
                break;
        }
    }

    /**
     * Marks the header for redraw on the next resume.
     */
    public void toPersonHome() {
        needRefresh = true;
        startActivity(new Intent(mContext, ActivityPersonHome.class));
    }

    public void toMyFans() {
        startActivity(new Intent(mContext, ActivityMyFans.class));
    }

    public void toMyFollowPet() {
        // ActivityMyFollow serves two lists; type 1 is used for followed pets and type 2 for
        // followed users.
        startActivity(new Intent(mContext, ActivityMyFollow.class).putExtra("type", 1));
    }

    public void toMyFollow() {
        startActivity(new Intent(mContext, ActivityMyFollow.class).putExtra("type", 2));
    }

    public void toMyPet() {
        startActivity(new Intent(mContext, ActivityMyPet.class));
    }

    public void toMyQuestion() {
        startActivity(new Intent(mContext, ActivityMyQuestion.class));
    }

    public void toMyCollection() {
        startActivity(new Intent(mContext, ActivityMyCollection.class));
    }

    public void toReward() {
        startActivity(new Intent(mContext, ActivityReward.class));
    }

    public void toChangePassword() {
        startActivity(new Intent(mContext, ActivityChangePassword.class));
    }

    public void toSetting() {
        startActivity(new Intent(mContext, ActivitySetting.class));
    }

    //    ---------------------------------相机----------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public TakePhoto getTakePhoto() {
        // Built once and wrapped by TakePhotoInvocationHandler bound to this fragment, so each
        // call on it is checked through invoke before it runs.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type, then lets PermissionManager resume or
        // drop the call saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the method about to run; WAIT means a request is
        // pending, so the call is kept for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Uploads the cropped file at path, ignoring the images in result, and on success sets the new
     * avatar at once and records it on the server.
     */
    @Override
    public void takeSuccess(TResult result) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> dataMap = new HashMap<>();
        // Unlike member.php requests, the upload sends cmd in plain form fields and its reply is
        // parsed without decrypting.
        dataMap.put("cmd", "photo_upload");
        // fileName and file are parallel arrays: part name "file" carries file[0].
        String fileName[] = new String[1];
        fileName[0] = "file";
        File file[] = new File[1];
        file[0] = new File(path);
        // The loading dialog is closed in onComplete, onError and onSuccess, so every way out of
        // the request hides it.
        LoadDialog.start(mContext);
        PostUtil.PostWithResponseBodyBack("http://app.sample-club.example/", "api/upload.php", dataMap, fileName, file, new PostUtil.CallBack<ResponseBody>() {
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
                Logger.e(e.toString(), e);
                Log.e("ERR%s", e.toString());
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                LoadDialog.stop();
                String responseData = "";
                try {
                    responseData = responseBody.string();
                } catch (IOException e) {
                    // If the body can't be read, the user sees a failure toast and nothing else
                    // changes.
                    Mytoast.show(mContext, "图片上传失败");
                    return;
                }
                Map<String, Object> resultMap = (Map<String, Object>) JSON.parse(responseData);
                // flag 1 gives data.filename, a server-relative path; flag -1 shows a failure
                // toast; any other flag does nothing.
                if (MapUtil.getInt(resultMap, "flag") == 1) {
                    String filename = (String) ((Map<String, Object>) resultMap.get("data")).get("filename");
                    Glide.with(mContext).load("http://app.sample-club.example/" + filename)
                            .apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.head).error(R.drawable.head))
                            .into(ivAvatar);
                    // The avatar is shown before the profile is saved, so the image can appear
                    // even if updateInfo fails.
                    updateInfo(filename);
                } else if (MapUtil.getInt(resultMap, "flag") == -1) {
                    Mytoast.show(mContext, "图片上传失败");
                }
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {
    }

    /**
     * Returns a fixed file, small.jpg, in DCIM/Camera on external storage, so each new avatar
     * overwrites the last. mkdirs creates the folder if needed; its result is not checked.
     */
    public static String getPhotoPath() {
        String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        File oPath = new File(path);

        oPath.mkdirs();
        String fileName = "small.jpg";
        path = path + fileName;
        return path;
    }

    /**
     * Saves the new icon by sending the whole profile again: mem_icon is the uploaded filename and
     * every other field is copied from stored user info.
     */
    void updateInfo(String filename) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "update_member");
        // Concatenating with "" turns each value into a String, including the int mem_id, because
        // the map holds only Strings.
        map.put("mem_id", "" + MapUtil.getInt(LocalDate.getUserInfo(mContext), "mem_id"));
        map.put("mem_lable", "" + MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_lable"));
        map.put("mem_icon", filename);
        map.put("mem_name", "" + MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_name"));
        map.put("mem_bg", "" + MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_bg"));

        // Encoded with fastjson here, then encrypted the same way as in getDetail.
        String jsonString = JSON.toJSONString(map);
        jsonString = EncryptionManager.encry(jsonString);
        Logger.e(map.toString());
        Logger.e(jsonString);
        LoadDialog.start(mContext);
        OkHttpUtils.post()
                .url("http://app.sample-club.example/api/member.php")
                .addParams("data", jsonString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadDialog.stop();
                        Logger.e("ERR:%s", e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.stop();
                        Logger.i("返回参数解密前:" + response);
                        response = EncryptionManager.decry(response);
                        Logger.i("返回参数解密后:" + response);
                        Map<String, Object> result = (Map<String, Object>) JSON.parse(response);
                        // On flag 1 the server's data.map replaces the stored user info, and that
                        // saved copy is read back so chat gets the server's icon and name for this
                        // mem_code.
                        if (MapUtil.getInt(result, "flag") == 1) {
                            Mytoast.show(mContext, "保存成功");
                            Map<String, Object> dataMap = (Map<String, Object>) result.get("data");

                            Map<String, Object> userMap = (Map<String, Object>) dataMap.get("map");
                            LocalDate.SaveUserInfo(mContext, userMap);
                            Map<String, Object> userinfo = LocalDate.getUserInfo(mContext);
                            // The chat update's outcome is only logged; a failure there does not
                            // undo the local save.
                            ChatManager chatManager = new ChatManager(mContext);
                            chatManager.setUserHead(MapUtil.getString(userinfo, "mem_code"), "http://app.sample-club.example/" + MapUtil.getString(userinfo, "mem_icon"),
                                    MapUtil.getString(userinfo, "mem_name"), new ChatManager.Callback() {
                                        @Override
                                        public void success() {
                                            Log.i(TAG, "IM用户信息更新成功");
                                        }

                                        @Override
                                        public void fail() {
                                            Log.e(TAG, "IM用户信息更新失败");
                                        }
                                    });
                        } else if (MapUtil.getInt(result, "flag") == -1) {
                            LoadDialog.stop();
                        }
                    }
                });
    }
}
