/*
 * Activity that creates a new pet profile or edits an existing one, depending on whether a
 * positive pet_id arrives in the launching intent. onCreate binds the views and calls init, which
 * reads the intent and user info, requests the four status option lists, and in edit mode loads
 * the pet's details to prefill the form. The string and int fields hold the form state: the avatar
 * upload sets pet_icon, two child activities return the type and weight through onActivityResult,
 * and dialogs set sex, birthday and the four status values. Save validates the required fields,
 * then posts them as encrypted JSON with cmd pet_create or pet_update and finishes on flag 1. The
 * avatar is picked through TakePhoto, whose permission checks go through invoke and
 * onRequestPermissionsResult.
 */
package com.eldaria.as_pet_club.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.StringUtil;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.DatePickDialogUtil;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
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
 * Extends TakePhotoActivity and implements InvokeListener so the TakePhoto proxy can ask this
 * activity for permissions before running a capture or gallery pick.
 */
public class ActivityAddPet extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Created lazily by getTakePhoto; init assigns it, and the avatar dialog calls it directly, so
     * init must have run before the avatar is tapped.
     */
    TakePhoto takePhoto;
    /**
     * Kept only when invoke reports WAIT, so that onRequestPermissionsResult can resume or drop
     * that pending TakePhoto call.
     */
    InvokeParam invokeParam;
    /**
     * File URI of path, passed to TakePhoto as the crop output target.
     */
    Uri uri;
    /**
     * Built once in init and reused for both capture and gallery picks.
     */
    CropOptions cropOptions;
    Context mContext;


    /**
     * Request codes that onActivityResult uses to tell the pet type picker's result from the
     * weight picker's result.
     */
    static final int REQUEST_PET_TYPE = 1;
    static final int REQUEST_PET_WEIGHT = 2;
    /**
     * Form state starts as empty strings, so Save's length checks work before anything is chosen;
     * pet_icon, pet_name, pet_type_lable and pet_birthday must be non-empty to save, while the
     * others may be sent empty. pet_type holds the type code and pet_type_lable the text shown for
     * it.
     */
    String path = "",pet_type_lable="",pet_name="",pet_birthday="",pet_weight="",pet_describe="",
            pet_icon="",pet_type="",mem_code="",
            pet_state1="",pet_state2="",pet_state3="",pet_state4="",pet_code="";
    /**
     * pet_id greater than 0 means edit mode. pet_sex 0 means not chosen; selectSex stores 1 or 2,
     * and save refuses 0.
     */
    int pet_id=0,pet_sex=0;
    /**
     * Filled by getPetType; petTypeStringList holds each record's pet_type_name, in the same order
     * as petTypeList.
     */
    List<Map<String,Object>> petTypeList;
    List<String> petTypeStringList;
    /**
     * Option lists from the pet_create_data response; they stay null until that response arrives,
     * and the matching select dialogs do nothing while they are null or empty.
     */
    List<String> state1,state2,state3,state4;


    /**
     * Bound by ButterKnife.bind in onCreate, so none of these views can be used before that call.
     */
    @BindView(R.id.iv_pet_avatar)
    ImageView ivPetAvatar;
    @BindView(R.id.et_pet_name)
    EditText etPetName;
    @BindView(R.id.tv_pet_sex)
    TextView tvPetSex;
    @BindView(R.id.tv_pet_type)
    TextView tvPetType;
    @BindView(R.id.tv_pet_birth)
    TextView tvPetBirth;
    @BindView(R.id.tv_pet_weight)
    TextView tvPetWeight;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.tv_pet_vaccine)
    TextView tvPetVaccine;
    @BindView(R.id.tv_pet_sterilization)
    TextView tvPetSterilization;
    @BindView(R.id.tv_pet_breeding)
    TextView tvPetBreeding;
    @BindView(R.id.tv_pet_sale)
    TextView tvPetSale;
    @BindView(R.id.ll_name_view)
    LinearLayout llNameView;
    @BindView(R.id.ll_des_view)
    LinearLayout llDesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout first, then binding, then init: init starts network requests whose callbacks
        // write into the bound views, and it reads mContext, which is set just before it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pet);
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        init();
    }

    void init() {
        // Without extras pet_code is null and pet_id is 0, which selects create mode.
        pet_code = getIntent().getStringExtra("pet_code");
        pet_id = getIntent().getIntExtra("pet_id", 0);
        // mem_code comes from the stored user info map and is sent with the detail request and
        // with every save.
        mem_code = (String) LocalDate.getUserInfo(mContext).get("mem_code");
        // Both requests are asynchronous, so their responses may arrive in either order; each
        // writes only its own fields.
        getPetTypes();
        if (pet_id>0) {
            getPetInfo();
        }

        //获取TakePhoto实例
        takePhoto = getTakePhoto();
        //设置裁剪参数
        cropOptions = new CropOptions.Builder()
                .setAspectX(1)
                .setAspectY(1)
                .setOutputX(200)
                .setOutputY(200)
                .setWithOwnCrop(false)
                .create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, including TakePhoto's own, are passed on unchanged to
        // the superclass call at the end.
        switch (requestCode){
            case REQUEST_PET_TYPE:
                if (resultCode == RESULT_OK) {
                        // The shown name and the stored code are kept separately; save sends the
                        // code as pet_type and the shown text as pet_type_lable.
                        tvPetType.setText(data.getStringExtra("pet_type_name"));
                        pet_type = data.getStringExtra("pet_type");
                }
                break;
            case REQUEST_PET_WEIGHT:
                if (resultCode == RESULT_OK) {
                    // A weight is taken only if it is non-null, not empty and not "0"; for example
                    // "3.5" becomes pet_weight "3.5" shown as "3.5kg", while "0" keeps the
                    // previous weight and label.
                    if (data.getStringExtra("weight")!=null&&!data.getStringExtra("weight").equals("")&&!data.getStringExtra("weight").equals("0")) {
                        pet_weight = data.getStringExtra("weight");
                        tvPetWeight.setText(pet_weight + "kg");
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Built once, wrapped by TakePhotoInvocationHandler so that permission-checked calls pass
     * through invoke before they run.
     */
    @Override
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the system's grant result into a TakePhoto permission type, then lets the library
        // resume or abandon the call stored in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the method being invoked; only a WAIT result, meaning a
        // request is pending, needs the parameter kept for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Ignores tResult and uploads the file at path, which the avatar dialog set as the crop output
     * before starting the pick. If the network check itself throws, the exception is printed and
     * the upload still goes ahead.
     */
    @Override
    public void takeSuccess(TResult tResult) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String headImgPath = path;
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("cmd", "photo_upload");
        String[] fileKey = new String[]{"file"};
        File[] headImg = new File[1];
        headImg[0] = new File(headImgPath);
        // The loading dialog started here is stopped in onError or onComplete.
        LoadDialog.start(mContext);
        // Multipart upload: the form field cmd is photo_upload and the single file goes under the
        // key "file".
        PostUtil.PostWithResponseBodyBack("http://app.backend.example/", "api/upload.php", mapParam, fileKey, headImg, new PostUtil.CallBack<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(ResponseBody response) {

                String json = "";
                try {
                    // The body is read once into a string; a read failure shows a toast and leaves
                    // pet_icon as it was.
                    json = response.string();
                } catch (IOException e) {
                    Mytoast.show(mContext, "图片上传失败");
                    return;
                }
                // Unlike the pet endpoint's responses, this one is parsed as plain JSON without
                // decryption; it must carry flag and data.filename.
                Map<String, Object> resultMap = (Map<String, Object>) JSON.parse(json);
                if (MapUtil.getInt(resultMap, "flag") == 1) {
                    Map<String, Object> data_map = (Map<String, Object>) resultMap.get("data");
                    // pet_icon keeps the server-relative filename; the preview prefixes the base
                    // address, and save sends the relative name as is.
                    pet_icon = (String) data_map.get("filename");
                    Glide.with(mContext)
                            .load("http://app.backend.example/" + pet_icon)
                            .apply(MyGlideApply.GetCircleImgSet(mContext))
                            .into(ivPetAvatar);
                } else {
                    Mytoast.show(mContext, "图片上传失败");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LoadDialog.stop();
                Logger.e(throwable.toString(), throwable);
                Log.e("ERR%s", throwable.toString());
            }

            @Override
            public void onComplete() {
                LoadDialog.stop();
            }
        });
    }

    @Override
    public void takeFail(TResult tResult, String s) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Always returns the same file name in DCIM/Camera on external storage, so each new pick
     * overwrites the previous crop; mkdirs creates the folder when it is missing, and its result
     * is not checked.
     */
    public static String getPhotoPath() {
        String dir = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        new File(dir).mkdirs();
        return dir + "small.jpg";
    }
    /**
     * Makes the field focusable, focuses it and asks the input method to show the keyboard, so a
     * tap anywhere on the surrounding row starts editing.
     */
    void getFocusAndInputMethod(EditText e){
        e.setFocusable(true);
        e.setFocusableInTouchMode(true);
        e.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) e.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(e, 0);
    }

    @OnClick({R.id.ll_name_view,R.id.ll_des_view,R.id.iv_pet_avatar, R.id.tv_save, R.id.iv_back, R.id.ll_select_birth, R.id.tv_select_sex, R.id.tv_select_type, R.id.tv_select_weight, R.id.tv_select_vaccine, R.id.tv_select_sterilization, R.id.tv_select_breeding, R.id.tv_select_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_name_view:
                getFocusAndInputMethod(etPetName);
                break;
            case R.id.ll_des_view:
                getFocusAndInputMethod(etIntroduction);
                break;
            case R.id.iv_pet_avatar:
                // The third item matches no case in the listener below, so choosing it only closes
                // the dialog.
                final String[] items = {"拍照", "本地相册", "取消"};
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // path must be set before the pick starts, because takeSuccess
                                // uploads whatever file path names at that time.
                                path = getPhotoPath();
                                uri = Uri.fromFile(new File(path));
                                takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
                                break;
                            case 1:
                                path = getPhotoPath();
                                uri = Uri.fromFile(new File(path));
                                takePhoto.onPickFromGalleryWithCrop(uri, cropOptions);
                                break;
                        }
                    }
                });
                builder.show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_birth:
                DatePickDialogUtil dpd = new DatePickDialogUtil(mContext, true);
                // Dates from 1900-01-01 up to today's date, formatted as yyyy-MM-dd; the callback
                // string is stored and later sent exactly as given.
                dpd.withStartEnd("1900-01-01", StringUtil.getTime("yyyy-MM-dd")).showWithBack(new DatePickDialogUtil.Callback() {
                    @Override
                    public void getDate(Calendar calendar, String s) {
                        pet_birthday = s;
                        tvPetBirth.setText(pet_birthday);
                    }
                });
                break;
            case R.id.tv_select_type:
                // The chosen type comes back in onActivityResult under REQUEST_PET_TYPE.
                startActivityForResult(new Intent(mContext, ActivitySelectPetType.class), REQUEST_PET_TYPE);
                break;
            case R.id.tv_select_sex:
                selectSex();
                break;
            case R.id.tv_select_vaccine:
                selectVaccine();
                break;
            case R.id.tv_select_sterilization:
                selectSterilization();

                break;
            case R.id.tv_select_breeding:
                selectBreeding();

                break;
            case R.id.tv_select_sale:
                selectSale();
                break;
            case R.id.tv_save:
                // The three text values are read at save time; the type label comes from the
                // TextView, so a label filled by getPetInfo or by the type picker both count.
                pet_name=etPetName.getText().toString().trim();
                pet_describe=etIntroduction.getText().toString().trim();
                pet_type_lable = tvPetType.getText().toString().trim();
                // Checks run in order icon, name, type, sex, birthday; the first one that fails
                // shows a toast and leaves the switch without saving.
                if (pet_icon.length()==0){
                    Mytoast.show(mContext, "请选择宠物头像");
                    break;}
                if (pet_name.length()==0){
                Mytoast.show(mContext, "请输入宠物昵称");
                break;}
                if (pet_type_lable.length()==0){
                Mytoast.show(mContext, "请输入宠物品种");
                break;}
                if (pet_sex==0){
                Mytoast.show(mContext, "请选择宠物性别");
                break;}
                if (pet_birthday.length()==0){
                Mytoast.show(mContext, "请选择宠物生日");
                break;}
                // Weight, description and the four status values are optional and go out as empty
                // strings when unset.
                Map<String, String> map = new HashMap<String, String>();
                map.put("pet_name", pet_name);
                map.put("pet_type", pet_type);
                map.put("pet_type_lable", pet_type_lable);
                map.put("pet_sex", pet_sex+"");
                map.put("pet_birthday", pet_birthday);
                map.put("pet_weight", pet_weight);
                map.put("pet_describe", pet_describe);
                map.put("pet_icon", pet_icon);
                map.put("mem_code", mem_code);
                map.put("pet_state1", pet_state1);
                map.put("pet_state2", pet_state2);
                map.put("pet_state3", pet_state3);
                map.put("pet_state4", pet_state4);
                Logger.e("" + pet_id);
                // Edit mode adds pet_id, pet_code and get_new "0" with cmd pet_update; create mode
                // only sets cmd pet_create.
                if (pet_id>0){
                    map.put("cmd", "pet_update");
                    map.put("pet_id", pet_id+"");
                    // Appending an empty string turns a null pet_code into the text "null".
                    map.put("pet_code", pet_code+"");
                    map.put("get_new", "0");
                    Save(map);
                }else{
                    map.put("cmd", "pet_create");
                    Save(map);
                }

                break;
            case R.id.tv_select_weight:
                // The weight picker gets pet_name as last loaded from the server or captured at
                // the last save attempt, not the current text of the name field.
                Intent intent = new Intent(mContext, ActivitySelectPetWeight.class);
                intent.putExtra("pet_id", pet_id);
                intent.putExtra("pet_code", pet_code);
                intent.putExtra("pet_name",pet_name);
                startActivityForResult(intent, REQUEST_PET_WEIGHT);
                break;
        }
    }


    /**
     * Serializes the map to JSON, encrypts it into the single form field "data", then decrypts and
     * parses the response. Flag 1 shows a success toast and finishes; flag -1 shows a failure
     * toast; any other flag shows nothing and the form stays open.
     */
    void Save(Map<String,String> map) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.e("map:" + map.toString());
        LoadDialog.start(mContext);
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("data", EncryptionManager.encry(JSON.toJSONString(map)));
        PostUtil.PostWithResponseBodyBack("http://app.backend.example/", "api/pet.php", mapParam, new PostUtil.CallBack<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(ResponseBody response) {
                String json = "";
                try {
                    // A failure reading the body shows a toast and returns; the loading dialog is
                    // still stopped by onError or onComplete.
                    json = response.string();
                } catch (IOException e) {
                    Mytoast.show(mContext, "修改失败");
                    return;
                }
                Logger.e(json);
                String result = EncryptionManager.decry(json);
                Logger.e(result);
                Map<String, Object> resultMap = (Map<String, Object>) JSON.parse(result);
                if (MapUtil.getInt(resultMap,"flag") ==1){
                    Mytoast.show(mContext,"保存成功");
                    finish();
                }else if (MapUtil.getInt(resultMap,"flag") ==  -1){
                    Mytoast.show(mContext,"修改失败");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LoadDialog.stop();
                Logger.e(throwable.toString(), throwable);
                Log.e("ERR%s", throwable.toString());
            }

            @Override
            public void onComplete() {
                LoadDialog.stop();
            }
        });
    }
    /**
     * Uses the same encrypted "data" envelope as Save with cmd pet_detail, pet_code and mem_code,
     * and on success fills both the form fields and the views, so a save without changes resends
     * the loaded values.
     */
    void getPetInfo() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("cmd", "pet_detail");
        map.put("pet_code", pet_code);
        map.put("mem_code", mem_code);
        LoadDialog.start(mContext);
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("data", EncryptionManager.encry(JSON.toJSONString(map)));
        PostUtil.PostWithResponseBodyBack("http://app.backend.example/", "api/pet.php", mapParam, new PostUtil.CallBack<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(ResponseBody response) {
                String json = "";
                try {
                    json = response.string();
                } catch (IOException e) {
                    Mytoast.show(mContext, "加载失败");
                    return;
                }
                Logger.e(json);
                String result = EncryptionManager.decry(json);
                Map<String, Object> map = (Map<String, Object>) JSON.parse(result);
                Logger.e(map.toString());
                // Here flag is compared as a string, so both a number 1 and the string "1" pass.
                if (map.get("flag").toString().equals("1")) {
                    Map<String, Object> datamap = (Map<String, Object>) map.get("data");
                    Map<String, Object> info = (Map<String, Object>) datamap.get("map");
                    pet_sex = MapUtil.getInt(info, "pet_sex");
                    // 1 shows the first sex label; any other value, including 0, shows the second.
                    tvPetSex.setText(pet_sex == 1 ? "公" : "母");
                    pet_type = (String) info.get("pet_type");
                    // The type name is preferred; when it is empty the stored pet_type_lable is
                    // shown instead.
                    String type = MapUtil.getString(info, "pet_type_name");
                    if (TextUtils.isEmpty(type)) {
                        type = MapUtil.getString(info, "pet_type_lable");
                    }
                    tvPetType.setText(type);
                    pet_name = (String) info.get("pet_name");
                    etPetName.setText(pet_name);
                    pet_birthday = (String) info.get("pet_birthday");
                    tvPetBirth.setText(pet_birthday);
                    pet_weight = (String) info.get("pet_weight");
                    // The "kg" suffix is added only to a non-empty weight.
                    tvPetWeight.setText(TextUtils.isEmpty(pet_weight) ? "" : pet_weight + "kg");
                    pet_describe = (String) info.get("pet_describe");
                    etIntroduction.setText(pet_describe);


                    pet_state1 = MapUtil.getString(info, "pet_state1");
                    tvPetVaccine.setText(pet_state1);
                    pet_state2 = MapUtil.getString(info, "pet_state2");
                    tvPetSterilization.setText(pet_state2);
                    pet_state3 = MapUtil.getString(info, "pet_state3");
                    tvPetBreeding.setText(pet_state3);
                    pet_state4 = MapUtil.getString(info, "pet_state4");
                    tvPetSale.setText(pet_state4);


                    // Loading the existing icon name lets an edit pass the avatar check without a
                    // new upload.
                    pet_icon = (String) info.get("pet_icon");
                    Glide.with(mContext)
                            .load("http://app.backend.example/" + pet_icon)
                            .apply(MyGlideApply.GetCircleImgSet(mContext))
                            .into(ivPetAvatar);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LoadDialog.stop();
                Logger.e(throwable.toString(), throwable);
                Log.e("ERR%s", throwable.toString());
            }

            @Override
            public void onComplete() {
                LoadDialog.stop();
            }
        });
    }

    /**
     * Requests the status option lists with cmd pet_create_data through OkHttpUtils, serializing
     * with Gson instead of fastjson; the decrypted response fills state1 to state4 on flag 1, and
     * any other flag shows a toast. The loading dialog is stopped in both callbacks.
     */
    void getPetTypes() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Map<String, String> map = new HashMap<String, String>();
        map.put("cmd", "pet_create_data");
        LoadDialog.start(mContext);
        OkHttpUtils.post()
                .url("http://app.backend.example/api/pet.php")
                .addParams("data", EncryptionManager.encry(new Gson().toJson(map)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        // fastjson's JSONObject implements Map, so it can be read with MapUtil
                        // like the other responses.
                        final Map<String, Object> resultMap = JSON.parseObject(json);
                        if (MapUtil.getInt(resultMap, "flag") == 1) {
                            Map<String, Object> data_map = (Map<String, Object>) resultMap.get("data");
                            // Each list is taken as is from the response and replaces any earlier
                            // list.
                            state1 = (List<String>) data_map.get("state1");
                            state2 = (List<String>) data_map.get("state2");
                            state3 = (List<String>) data_map.get("state3");
                            state4 = (List<String>) data_map.get("state4");
                        } else {
                            Mytoast.show(mContext, "帐号或密码错误");
                        }
                    }
                });

    }

    /**
     * Requests the pet type list with cmd pet_typelist and, on flag 1, keeps the records and a
     * parallel list of their pet_type_name values.
     */
    void getPetType() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("cmd", "pet_typelist");
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("data", EncryptionManager.encry(JSON.toJSONString(map)));
        Logger.e(mapParam.toString());
        LoadDialog.start(mContext);
        PostUtil.PostWithResponseBodyBack("http://app.backend.example/", "api/pet.php", mapParam, new PostUtil.CallBack<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(ResponseBody response) {
                String json = "";
                try {
                    // A failed read leaves json empty, and decryption then runs on that empty
                    // string.
                    json = response.string();
                } catch (IOException e) {
                }
                String result = EncryptionManager.decry(json);
                Map<String, Object> resultMap = (Map<String, Object>) JSON.parse(result);
                if (MapUtil.getInt(resultMap, "flag") == 1) {
                    Logger.i(resultMap.toString());
                    petTypeList = new ArrayList<>();
                    petTypeStringList = new ArrayList<>();
                    // The list from the response replaces the one created just above; the name
                    // list is then built from it.
                    petTypeList = (List<Map<String, Object>>) resultMap.get("data");
                    for (int i = 0; i < petTypeList.size(); i++) {

                        // Keeps index i of petTypeStringList matching index i of petTypeList.
                        petTypeStringList.add(MapUtil.getString(petTypeList.get(i), "pet_type_name"));
                    }


                }
            }

            @Override
            public void onError(Throwable throwable) {
                LoadDialog.stop();
                Logger.e(throwable.toString(), throwable);
                Log.e("ERR%s", throwable.toString());
            }

            @Override
            public void onComplete() {
                LoadDialog.stop();
            }
        });
    }

    public void selectType() {
    }

    /**
     * Index 0 stores 1 and index 1 stores 2, so pet_sex is the chosen index plus one; the third
     * item matches no case and leaves pet_sex unchanged.
     */
    public void selectSex() {
        final String[] items = {"公", "母", "取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                    case 1:
                        tvPetSex.setText(items[which]);
                        pet_sex = which + 1;
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Returns silently until the pet_create_data response has provided a non-empty state1; the
     * chosen text is stored in pet_state1 and shown as is.
     */
    public void selectVaccine() {

        if (state1 == null || state1.size() == 0) {
            return;
        }

        final String[] items = state1.toArray(new String[state1.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                pet_state1 = items[which];
                tvPetVaccine.setText(pet_state1);
            }
        });
        builder.show();
    }
    /**
     * Same pattern as selectVaccine, using state2 to set pet_state2.
     */
    public void selectSterilization() {

        if (state2 == null || state2.size() == 0) {
            return;
        }

        final String[] items = state2.toArray(new String[state2.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                pet_state2 = items[which];
                tvPetSterilization.setText(pet_state2);
            }
        });
        builder.show();
    }
    /**
     * Same pattern as selectVaccine, using state3 to set pet_state3.
     */
    public void selectBreeding() {

        if (state3 == null || state3.size() == 0) {
            return;
        }

        final String[] items = state3.toArray(new String[state3.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                pet_state3 = items[which];
                tvPetBreeding.setText(pet_state3);
            }
        });
        builder.show();
    }
    /**
     * Same pattern as selectVaccine, using state4 to set pet_state4.
     */
    public void selectSale() {

        if (state4 == null || state4.size() == 0) {
            return;
        }

        final String[] items = state4.toArray(new String[state4.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                pet_state4 = items[which];
                tvPetSale.setText(pet_state4);
            }
        });
        builder.show();
    }


}
