/*
 * Screen for writing either a new question or a follow-up reply to an existing one, chosen once in
 * init from the q_id intent extra. Pictures are taken or picked through TakePhoto, compressed, and
 * uploaded to the upload endpoint. The returned server filename goes into piclist, which
 * PicAdapter shows in the grid. On confirm, doSubmit sends the text and the non-null filenames to
 * the question endpoint, and the screen closes when the reply's flag is 1. The path and
 * invokeParam fields carry state between the chooser dialog, the permission callbacks and
 * takeSuccess.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.eldaria.as_pet_club.local.photo_look.Photo_LookActivity;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.compress.CompressImage;
import org.devio.takephoto.compress.CompressImageImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 新建提问问题
 */
public class ActivityQuestionAsk extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ed_des)
    EditText edDes;
    @BindView(R.id.cb_public)
    CheckBox cbPublic;
    @BindView(R.id.cb_type1)
    CheckBox cbType1;
    @BindView(R.id.cb_type2)
    CheckBox cbType2;
    @BindView(R.id.cb_type3)
    CheckBox cbType3;
    @BindView(R.id.gv)
    NoScrollGridView gv;

    /**
     * Proxy built by getTakePhoto; capture and gallery calls go through it so the permission check
     * in invoke runs first.
     */
    TakePhoto takePhoto;
    Context mContext;
    CropOptions cropOptions;
    /**
     * Server filenames of uploaded pictures plus one null entry that stands for the add tile; the
     * null stays last because uploads insert at index 0.
     */
    List<String> piclist;
    PicAdapter adapter;
    /**
     * Set by invoke while a permission request is pending, and handed back to PermissionManager in
     * onRequestPermissionsResult to resume that call.
     */
    InvokeParam invokeParam;
    Uri uri;
    /**
     * File chosen for the next camera shot; set in the chooser dialog and read in takeSuccess to
     * fix the camera image's original path.
     */
    String path = "";
    int q_id = 0;  //0新建问题；大于0,提交跟帖
    /**
     * Sent as a_id when creating a question; read from the d_id extra only in create mode and
     * stays 0 otherwise.
     */
    int d_id = 0;
    String d_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_ask);
        // Views must be bound before init, which reads llType1 to llPublic and gv.
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);
        init();
    }

    @BindView(R.id.ll_type1)
    LinearLayout llType1;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.ll_type3)
    LinearLayout llType3;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;

    /**
     * Both modes hide the three type rows; reply mode also hides the public row, so cbPublic is
     * only visible when creating a question.
     */
    void init() {
        q_id = getIntent().getIntExtra("q_id", 0);

        if (q_id == 0) {  //新建问题
            d_id = getIntent().getIntExtra("d_id", 0);
            d_code = getIntent().getStringExtra("d_code");
            llType1.setVisibility(View.GONE);
            llType2.setVisibility(View.GONE);
            llType3.setVisibility(View.GONE);
        } else {
            llType1.setVisibility(View.GONE);
            llType2.setVisibility(View.GONE);
            llType3.setVisibility(View.GONE);
            llPublic.setVisibility(View.GONE);
        }

        takePhoto = getTakePhoto();

        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(200).setOutputY(200).setWithOwnCrop(false).create();
        piclist = new ArrayList<>();
        // The single null is the add tile, so the grid starts with exactly one cell.
        piclist.add(0, null);
        //适配器
        adapter = new PicAdapter();
        gv.setAdapter(adapter);
    }


    /**
     * Dispatches on the mode read in init: q_id 0 creates a question, any other value posts a
     * reply to question q_id.
     */
    void doSubmit() {
        if (q_id == 0) doSubmitType1();
        else doSubmitType2();
    }

    //新建问题
    void doSubmitType1() {
        final String des = edDes.getText().toString().trim();
        // Trim makes whitespace-only text count as empty.
        if (des.length() == 0) {
            Mytoast.show(mContext, "请填写相关描述");
            return;
        }
        //网络检查
        try {
            // If the availability check itself throws, the exception is only printed and the
            // submission goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drops the add tile. Example: piclist [b.png, a.png, null] gives q_photo
        // ["b.png","a.png"]; with no pictures q_photo stays an empty string.
        List<String> listTemp = new ArrayList<>();
        for (int x = 0; x < piclist.size(); x++) {
            if (piclist.get(x) != null) listTemp.add(piclist.get(x));
        }
        String picStr = "";
        if (listTemp.size() > 0) picStr = JSON.toJSONString(listTemp.toArray(new String[listTemp.size()]));

        Boolean isPublic = cbPublic.isChecked();

        Map<String, String> prama = new HashMap<>();
        prama.put("cmd", "create");
        // The checkbox state is sent as "1" or "0".
        prama.put("q_public", isPublic ? "1" : "0");
        // mem_id is read from the stored user info at each submission.
        prama.put("mem_id", "" + MapUtil.getInt(LocalDate.getUserInfo(mContext), "mem_id"));
        prama.put("q_text", des);
        prama.put("q_photo", picStr);
        prama.put("a_id", "" + d_id);

        LoadDialog.start(mContext);
        // The whole map is serialized with Gson, passed through EncryptionManager.encry and sent
        // as the single form field data; the reply goes through EncryptionManager.decry before
        // parsing.
        String jsonData = new Gson().toJson(prama);
        String data = EncryptionManager.encry(jsonData);

        OkHttpUtils.post().url("http://app.host.example/api/question.php").addParams("data", data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport error only the loading dialog closes; text and pictures stay, so
                // confirm can be pressed again.
                LoadDialog.stop();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.e("response:" + response);
                LoadDialog.stop();

                String json = EncryptionManager.decry(response);
                Logger.e("json:" + json);
                Map map = JSON.parseObject(json);
                int flag = MapUtil.getInt(map, "flag");
                // Any flag other than 1 shows the failure toast and keeps the screen open.
                if (flag == 1) {
                    Mytoast.show(mContext, "保存成功");
                    finish();
                } else
                    Mytoast.show(mContext, "提交失败");
            }
        });
    }

    //问题跟帖
    void doSubmitType2() {
        final String des = edDes.getText().toString().trim();
        if (des.length() == 0) {
            Mytoast.show(mContext, "请填写相关描述");
            return;
        }
        //网络检查
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> listTemp = new ArrayList<>();
        for (int x = 0; x < piclist.size(); x++) {
            if (piclist.get(x) != null) listTemp.add(piclist.get(x));
        }
        String picStr = "";
        if (listTemp.size() > 0) picStr = JSON.toJSONString(listTemp.toArray(new String[listTemp.size()]));

        Map<String, String> prama = new HashMap<>();
        // Reply mode uses its own field names: i_content and i_photo instead of q_text and
        // q_photo, the target q_id, and the poster's mem_name as i_from_name, with no public flag.
        prama.put("cmd", "create_item");
        prama.put("mem_id", "" + MapUtil.getInt(LocalDate.getUserInfo(mContext), "mem_id"));
        prama.put("i_content", des);
        prama.put("i_photo", picStr);
        prama.put("q_id", "" + q_id);
        prama.put("i_from_name", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_name"));

        LoadDialog.start(mContext);
        String jsonData = new Gson().toJson(prama);
        String data = EncryptionManager.encry(jsonData);

        OkHttpUtils.post().url("http://app.host.example/api/question.php").addParams("data", data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadDialog.stop();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.e("response:" + response);
                LoadDialog.stop();

                String json = EncryptionManager.decry(response);
                Logger.e("json:" + json);
                Map map = JSON.parseObject(json);
                int flag = MapUtil.getInt(map, "flag");
                if (flag == 1) {
                    Mytoast.show(mContext, "保存成功");
                    Intent intent = new Intent();
                    // RESULT_OK is set before finish so a caller that started this screen for a
                    // result learns a reply was saved.
                    ActivityQuestionAsk.this.setResult(RESULT_OK, intent);
                    finish();
                } else
                    Mytoast.show(mContext, "提交失败");
            }
        });
    }


    /**
     * Built lazily once. TakePhotoInvocationHandler wraps TakePhotoImpl so each call passes
     * through invoke for a permission check. init calls this, so takePhoto is set before the
     * grid's dialog can use it.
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

        // Turns the grant result into a permission type and lets PermissionManager resume the call
        // that invoke stored in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is in progress, so the call is kept for
        // onRequestPermissionsResult to resume.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        final ArrayList<TImage> list = new ArrayList<>();
        TImage image = result.getImage();
        // For camera shots the original path is set to the file chosen in the chooser dialog, so
        // path must be set before onPickFromCapture.
        if (result.getImage().getFromType() == TImage.FromType.CAMERA) {
            image.setOriginalPath(path);
            list.add(image);
        } else {
            list.add(image);
        }

        // The limit passed as max size is 500 * 1024 = 512000; the list holds just the one image
        // from this result.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(500 * 1024).create();
        CompressImageImpl.of(mContext, config, list, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                // Only the first image is uploaded, which is the single image passed in.
                TImage image = images.get(0);

                // Each value is logged in its own try so a failure logging one does not skip the
                // rest or the upload.
                try {
                    Log.e("OriginalPath", image.getOriginalPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Log.e("CompressPath", image.getCompressPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Log.e("FromType:", image.getFromType() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The compressed file is uploaded, not the original.
                upPath(image.getCompressPath());
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                Log.e("msg:", msg);
                Mytoast.show(mContext, "图片上传失败");
            }
        }).compress();
    }

    /**
     * Failed and cancelled picks do nothing, leaving piclist and the grid unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {
    }


    /**
     * Uploads one file as multipart field file with the fixed name filePath.png and cmd
     * photo_upload. Unlike the submissions, neither request nor reply goes through
     * EncryptionManager.
     */
    void upPath(String path) {
        //网络检查
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("cmd", "photo_upload");

        LoadDialog.start(mContext);

        OkHttpUtils
                .post()
                .url("http://app.host.example/api/upload.php")
                .params(params)
                .addFile("file", "filePath.png", new File(path))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadDialog.stop();
                        Mytoast.show(mContext, "图片上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.stop();

                        // Expects flag and data.filename. On flag 1 the filename is inserted at
                        // index 0, so the newest picture shows first and the add tile stays last;
                        // any other flag only closes the dialog.
                        Map map = (Map) JSON.parse(response);
                        int flag = MapUtil.getInt(map, "flag");
                        if (flag == 1) {
                            Map mapData = (Map) map.get("data");
                            String fileName = MapUtil.getString(mapData, "filename");
                            piclist.add(0, fileName);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Builds grid cells straight from piclist by position, so getItem and getItemId return fixed
     * values.
     */
    class PicAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            // Caps the grid at nine cells. Example: 8 pictures plus the add tile give 9 cells; a
            // ninth upload makes 10 entries, so the 9 pictures show and the add tile, being last,
            // is hidden until one is deleted.
            return piclist.size() <= 9 ? piclist.size() : 9;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            // A recycled view reuses the Holder from its tag; listeners are set again on every
            // call so the view never keeps an earlier position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_add_pic, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // A null entry is the add tile: it shows the add image, hides the delete icon and
            // opens the camera/gallery chooser.
            if (piclist.get(position) == null) {
                Glide.with(mContext).load(R.drawable.pic_add).into(holder.im);
                holder.imDelete.setVisibility(View.GONE);

                holder.im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] items = new String[]{"拍照", "本地相册", "取消"};
                        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                        dialog.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Index 0 captures into a new file from getPhotoPath, 1 opens the
                                // gallery, and 2 matches no case, so the dialog just closes.
                                // Results arrive in takeSuccess.
                                switch (which) {
                                    case 0:
                                        path = getPhotoPath();
                                        uri = Uri.fromFile(new File(path));
                                        takePhoto.onPickFromCapture(uri);
                                        break;
                                    case 1:
                                        takePhoto.onPickFromGallery();
                                        break;
                                }
                            }
                        });
                        dialog.show();
                    }
                });

            } else {
                // Stored names are relative, so the host is prefixed before loading.
                Glide.with(mContext).load("http://app.host.example/" + piclist.get(position)).into(holder.im);
                holder.imDelete.setVisibility(View.VISIBLE);

                holder.im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // copy so the "add" placeholder stays in the adapter's list
                        ArrayList<String> list = new ArrayList<>(piclist);
                        // The add tile is always last, so removing the last element leaves only
                        // filenames, and position still points at the same picture in the copy.
                        list.remove(list.size() - 1);
                        lookPics(position, list);
                    }
                });
            }

            holder.imDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time; notifyDataSetChanged rebinds
                    // every cell, so later entries pick up their shifted positions.
                    piclist.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Holds one cell's views, filled by ButterKnife through the generated holder binding.
         */
        class Holder {
            @BindView(R.id.im)
            ImageView im;
            @BindView(R.id.im_delete)
            ImageView imDelete;
            @BindView(R.id.fl)
            FrameLayout fl;

            Holder(View convertView) {
                ButterKnife.bind(this, convertView);
                // Each picture is a square one third of the screen width minus 60dp. Example: a
                // 1080px screen at density 3 gives (1080 - 180) / 3 = 300px.
                int width = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 60)) / 3;
                ViewGroup.LayoutParams params1 = im.getLayoutParams();
                params1.width = width;
                params1.height = width;
                im.setLayoutParams(params1);
            }
        }
    }

    /**
     * Builds a path to a .jpg named by the current millisecond time under DCIM/Camera on external
     * storage. It creates the folder if missing but not the file itself.
     */
    public static String getPhotoPath() {
        final String filename = System.currentTimeMillis() + ".jpg";
        final String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        final String absPath = path + filename;

        final File file = new File(absPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return absPath;
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Both buttons reach this method through the click listeners set by the generated view
        // binding.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                doSubmit();
                break;
        }
    }

    //查看大图
    void lookPics(int position, ArrayList<String> pics) {
        // Opens Photo_LookActivity with the tapped index as extra tag and the filename list as
        // extra pics.
        Intent intent = new Intent();
        intent.setClass(mContext, Photo_LookActivity.class);
        intent.putExtra("tag", position);
        intent.putExtra("pics", pics);
        mContext.startActivity(intent);
    }

}
