/*
 * Screen for composing and publishing a community post, with a category, text, a chosen pet, and
 * either up to nine photos or one video. Camera shots go through TakePhoto and its compressor,
 * album picks go through PictureSelector and Luban, and each compressed file is sent by upPath,
 * whose returned server filename is put at the front of piclist, the list that backs the grid
 * adapter. A picked video is size-checked and thumbnailed locally and is uploaded only on publish:
 * upVideoPath stores the video filename and then uploads the thumbnail through upPath with type 2,
 * which in turn calls fabu. fabu encrypts the collected fields as JSON, posts them, and closes the
 * screen when the decrypted reply has flag 1. The field type switches the screen between image
 * mode (grid shown) and video mode (video frame shown).
 */
package com.eldaria.as_pet_club.Community;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.common.GlideEngine;
import com.eldaria.as_pet_club.local.stop_words.StopWordsTools;
import com.eldaria.as_pet_club.my.ActivityMyPet;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.FileUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 *  发布页面
 */
public class ActivityCommunityFabu extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ed_des)
    EditText edDes;
    @BindView(R.id.ll_pet)
    LinearLayout llPet;
    @BindView(R.id.gv)
    NoScrollGridView gv;
    @BindView(R.id.im_pet)
    ImageView imPet;
    @BindView(R.id.im_video_path)
    ImageView imVideoPath;
    @BindView(R.id.ll_video)
    FrameLayout llVideo;

    /**
     * Activity reference used for dialogs, toasts, Glide and network checks, including inside the
     * asynchronous callbacks.
     */
    Context mContext;
    //选择宠物
    public static final int GET_PET=10001;
    /**
     * Request code for the system video picker; its result is handled in onActivityResult.
     */
    public static final int VIDEO_GET=10002;
    /**
     * Request code for the video preview screen, which can answer with RESULT_DELETE.
     */
    public static final int VIDEO_SHOW=10003;
    /**
     * Result code the preview screen returns when the user removes the video; it makes
     * onActivityResult clear the video and go back to image mode.
     */
    public static final int RESULT_DELETE=-2;
    /**
     * These four codes tag the entries of the add-picture menu, so the chosen row index maps to an
     * action even when the video entry is left out.
     */
    public static final int PIC_TYPE_CAMERA=1;
    public static final int PIC_TYPE_ALBUM=2;
    public static final int PIC_TYPE_VIDEO=3;
    public static final int PIC_TYPE_CANCEL=4;
    /**
     * piclist holds server filenames for uploaded photos, plus one null entry that the grid shows
     * as the add button; new filenames are inserted at index 0, so the null stays last.
     */
    PicAdapter adapter;
    List<String>  piclist;
    TakePhoto takePhoto;
    /**
     * With the null entry, piclist can reach ten items; getCount caps what the grid shows at this
     * value.
     */
    public static final int PIC_MAX_SELECT_NUM = 9;//图片的最大数量
    /**
     * Output file of the current camera capture, set just before capture and put back onto the
     * result in takeSuccess.
     */
    String path="";
    CropOptions cropOptions;
    Uri  uri;
    /**
     * Category sent as t_type; init overwrites it from the launching intent and the category
     * dialog can change it.
     */
    String t_type="日常";
    /**
     * mem_code is read from local user info when publishing; pet_code comes back from the pet
     * picker and must be non-empty to publish.
     */
    String mem_code="";
    String pet_code="";
    String t_content="";
    /**
     * Permission request that TakePhoto is waiting on, kept by invoke so
     * onRequestPermissionsResult can resume it.
     */
    InvokeParam invokeParam;
    /**
     * JSON array of photo filenames built by fabu, or empty when there are no photos.
     */
    String t_photo="";
    /**
     * Post mode, also sent as t_info_type; it is switched to 1 by any photo result and to 2 by a
     * picked video.
     */
    int type=1;//1图片，2视频
    /**
     * Local video file and its saved thumbnail, set in onActivityResult and passed to the preview
     * screen and to upVideoPath.
     */
    String videoPath;
    String videoImgPath;
    /**
     * Server filenames for the uploaded video and thumbnail, filled in during the upload chain
     * that ends in fabu.
     */
    String t_video="";
    String t_video_img="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_fabu);
        ButterKnife.bind(this);
        mContext=this;
        ((App)getApplication()).activities.add(this);
        init();
    }
    void init(){

        // A missing or empty type extra falls back to the default category, so t_type is never
        // empty when the screen opens.
        t_type=getIntent().getStringExtra("type");
        if(TextUtils.isEmpty(t_type)){
            t_type="日常";
        }
        tvType.setText(t_type);
        takePhoto=getTakePhoto();
        cropOptions=new CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(200).setOutputY(200).setWithOwnCrop(false).create();
        piclist=new ArrayList<>();
        // Seeds the list with the null entry that the adapter draws as the add-picture tile.
        piclist.add(0,null);
        adapter=new PicAdapter();
        gv.setAdapter(adapter);
        // The screen starts in image mode, with only the grid visible.
        llVideo.setVisibility(View.GONE);
    }
    @Override
    public TakePhoto getTakePhoto() {

        // Created once and wrapped by TakePhotoInvocationHandler, so that calls such as
        // onPickFromCapture are first checked for permission through invoke.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pet picker result: it stores pet_code for publishing and loads the returned icon path
        // under the server base into the pet image.
        if(requestCode==GET_PET&&resultCode==Activity.RESULT_OK){
            Logger.e("data"+data.toString());
            pet_code=data.getStringExtra("pet_code");
            String pet_icon=data.getStringExtra("pet_icon");
            Glide.with(mContext).load("http://server.example/"+pet_icon).into(imPet);
        }else if(requestCode==VIDEO_GET&&resultCode==Activity.RESULT_OK){
            // Resolves the picked content URI to a file path. If reading the size throws,
            // videoSize stays 0 and the size check passes.
            videoPath= FileUtil.getPath(this,data.getData());
            long videoSize=0;
            try{
                File file=new File(videoPath);
                videoSize=FileUtil.getFileSize(file);
            }catch (Exception e){
                e.printStackTrace();
            }
            Logger.e("videoPath== "+videoPath+" videoSize== "+videoSize);
           // Integer division by 1,000,000: for example 50,900,000 gives 50 and is accepted, while
           // 51,000,000 gives 51 and is rejected with a toast, leaving the current mode unchanged.
           if(videoSize/1000000>50){
                Mytoast.show(mContext,"视频限制大小50M内");
               return;
            }
            // Builds a full-screen-kind thumbnail from the video and saves it as a timestamp-named
            // JPEG; that file is shown in the video frame and later uploaded as the cover.
            Bitmap bitmap= ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            videoImgPath=FileUtil.saveBitmapToSDCard(bitmap,System.currentTimeMillis()+".jpg");
            Glide.with(mContext).load(videoImgPath).into(imVideoPath);
            // Switches from image mode to video mode by hiding the grid. Photo filenames already
            // in piclist are kept and still go into t_photo when publishing.
            if(type==1){
                type=2;
                gv.setVisibility(View.GONE);
                llVideo.setVisibility(View.VISIBLE);
            }
        }else if(requestCode==VIDEO_SHOW&&resultCode==RESULT_DELETE){
            // Clears the local video paths and returns to image mode.
            videoPath="";
            videoImgPath="";
            type=1;
            llVideo.setVisibility(View.GONE);
            gv.setVisibility(View.VISIBLE);

        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TakePhoto's PermissionManager turns the raw grant results into a permission type and,
        // using the request saved by invoke, resumes or drops the pending TakePhoto call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called by the TakePhoto proxy before each operation. When the answer is WAIT, the
        // request is saved so onRequestPermissionsResult can pick it up after the user responds.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }
    @Override
    public void takeSuccess(TResult result) {

        // A photo result always puts the screen back into image mode, so a selected video stops
        // being shown.
        if(type==2){
            type=1;
            gv.setVisibility(View.VISIBLE);
            llVideo.setVisibility(View.GONE);
        }

        ArrayList<TImage> images=new ArrayList<>();
        TImage image=result.getImage();
        // For camera captures, the original path is set to the file chosen by getPhotoPath before
        // capture, so the compressor works on that file.
        if(result.getImage().getFromType()== TImage.FromType.CAMERA){
            image.setOriginalPath(path);
            images.add(image);
        }else{
            images.add(image);
        }
        //压缩
        CompressConfig config=new CompressConfig.Builder().setMaxSize(512000).create();
        // Compresses the single image with a size cap of 512000 and, on success, uploads the
        // compressed file as a photo. Failure shows a toast and nothing is added to the grid.
        CompressImageImpl.of(mContext, config, images, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                // Each log call is in its own try block, so a missing path or type does not stop
                // the upload below.
                TImage image=images.get(0);
                try{
                    Log.e("OriginalPath",image.getOriginalPath());
                }catch(Exception e){
                    e.printStackTrace();
                }
                try{
                    Log.e("CompressPath",image.getCompressPath());
                }catch(Exception e){
                    e.printStackTrace();
                }
                try{
                    Log.e("FromType:",""+image.getFromType());
                }catch(Exception e){
                    e.printStackTrace();
                }

                //上传方法
                upPath(image.getCompressPath(),1);
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                Log.e("msg:",msg);
                Mytoast.show(mContext,"图片上传失败");
            }
        }).compress();
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Handles a multi-select album result. Each picked image is compressed by Luban and uploaded
     * on its own, so grid entries appear in the order uploads finish, not in selection order.
     */
    void afterPicSelectorImage(List<LocalMedia> result){
        if(result.size()>0) {
            // Picking photos leaves video mode, like takeSuccess does.
            if(type==2){
                type=1;
                gv.setVisibility(View.VISIBLE);
                llVideo.setVisibility(View.GONE);
            }
            final int length=result.size();
            for (int i = 0; i < length; i++) {
                //所选图片的路径
                final String path = result.get(i).getPath();
                Logger.i("图片上传后路径1 =>"+path);
                //如果地址中包含"content:/"，需要转化为真正的地址
                String realPath = path;
                // Content URIs are resolved to a file path before they are given to Luban.
                if (path.contains("content:/")){
                    Uri uri = Uri.parse(path);
                    realPath = FileUtil.getRealPathFromURI(mContext, uri);
                    Logger.i("图片上传后路径2 =>"+realPath);
                }
                Luban.with(mContext)
                        .load(realPath)
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }
                            @Override
                            public void onSuccess(File file) {
                                String   path=file.getPath();
                                Logger.i("图片本地路径1=>"+path);
                                //上传图片
                                upPath(path,1);
                            }
                            @Override
                            public void onError(Throwable e) {
                                Mytoast.show(mContext,"图片上传失败");
                            }
                        }).launch();
            }
        }
    }
    /**
     * Uploads the video under cmd video_upload. Only a flag of 1 continues the chain: it stores
     * t_video and uploads the thumbnail with type 2, and that upload then calls fabu. Any other
     * flag just closes the loading dialog.
     */
    void upVideoPath(String filepath,String img_path){
        try {
            //没网
            if(!NetWorkStatus.isNetworkAvailable(mContext)){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String,String> paramas=new HashMap<>();
        paramas.put("cmd","video_upload");
        LoadDialog.start(mContext);
        OkHttpUtils.post().url("http://server.example/api/upload.php").params(paramas)
                .addFile("file", "video.mp4", new File(filepath)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadDialog.stop();
                Mytoast.show(mContext,"发布失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LoadDialog.stop();
                Map result=(Map) JSON.parse(response);
                String filename ;
                if(MapUtil.getInt(result,"flag")==1){
                    Map data=(Map)result.get("data");
                    filename=MapUtil.getString(data,"filename");
                    t_video=filename;
                    upPath(img_path,2);
                }
            }
        });
    }
    /**
     * 上传图片任务
     */
    void upPath(String filepath,int type){
        try {
            //没网
            if(!NetWorkStatus.isNetworkAvailable(mContext)){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            Logger.e("上传图片try catch =>"+e.toString());
            e.printStackTrace();
        }
        Map<String,String> paramas=new HashMap<>();
        paramas.put("cmd","photo_upload");
        Logger.i("上传图片 =>"+paramas.toString());
        LoadDialog.start(mContext);
        OkHttpUtils.post().url("http://server.example/api/upload.php").params(paramas)
                .addFile("file", "filePath.png", new File(filepath)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e("上传图片请求失败 =>"+e.toString());
                LoadDialog.stop();
                Mytoast.show(mContext,"图片上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LoadDialog.stop();
                Map result=(Map) JSON.parse(response);
                Logger.i("上传图片请求成功 =>"+result.toString());
                String filename ;
                // Reads data.filename only when flag is 1. Other replies close the dialog and
                // change nothing.
                if(MapUtil.getInt(result,"flag")==1){
                    Map data=(Map)result.get("data");
                    //获取服务器路径
                    filename=MapUtil.getString(data,"filename");
                    //刷新页面
                    if(type==1){
                        // Inserting at index 0 keeps the null add tile at the end; for example [a,
                        // null] becomes [b, a, null].
                        piclist.add(0,filename);
                        adapter.notifyDataSetChanged();
                    }else{
                        t_video_img=filename;
                        fabu();
                    }
                }
            }
        });
    }
    /**
     * Grid adapter over piclist. A null entry is drawn as the add button and opens the source
     * menu, and any other entry is drawn as a server image with a delete icon.
     */
    class PicAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Hides the add tile once nine photos exist: ten entries, nine real plus the null, are
            // capped at nine, so only the photos show.
            return Math.min(piclist.size(),PIC_MAX_SELECT_NUM);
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Reuses the holder stored in the view tag, so square sizing and binding happen only
            // when a cell is inflated.
            Holder holder=null;
            if(view==null){
                view = getLayoutInflater().inflate(R.layout.item_add_pic, viewGroup, false);
                holder=new Holder(view);
                view.setTag(holder);
            }else{
                holder=(Holder)view.getTag();
            }
            if(piclist.get(position)==null){
                //没有照片
                Glide.with(mContext).load(R.drawable.pic_add).into(holder.im);
                holder.im_delete.setVisibility(View.GONE);
                holder.im.setOnClickListener(view1 -> {
                    String[] items;
                    final int[] types;
                    // Video is offered only while there are no photos, that is, when the list
                    // holds just the null entry.
                    if(piclist.size()==1){
                        items=new String[]{"拍照", "本地相册","本地视频",  "取消"};
                        types=new int[]{PIC_TYPE_CAMERA,PIC_TYPE_ALBUM,PIC_TYPE_VIDEO,PIC_TYPE_CANCEL};
                    }else{
                        items=new String[]{"拍照", "本地相册", "取消"};
                        types=new int[]{PIC_TYPE_CAMERA,PIC_TYPE_ALBUM,PIC_TYPE_CANCEL};
                    }
                     new AlertDialog.Builder(mContext).setItems(items, (dialog, which) -> {
                        // Uses the tag array, not the row index, because the three-item menu has
                        // no video row.
                        switch (types[which]){
                            case PIC_TYPE_CAMERA:
                                //相机拍照
                                path=getPhotoPath();
                                uri=Uri.fromFile(new File(path));
                                takePhoto.onPickFromCapture(uri);
                                break;
                            case PIC_TYPE_ALBUM:
                                //多选相册
                                PictureSelector.create((Activity)mContext).openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(PIC_MAX_SELECT_NUM-piclist.size()+1)
                                        .setOutputCameraPath(Environment.getExternalStorageDirectory()+"/DCIM/Camera/")
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(List<LocalMedia> result) {
                                                afterPicSelectorImage(result);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                                break;
                            case PIC_TYPE_VIDEO:
                                //选择本地视频
                                requestPermissions();
                                break;
                        }
                     }).show();
                });
            }else{
                // Loads the stored filename under the server base, center-cropped, with a
                // placeholder while loading.
                Glide.with(mContext).load("http://server.example/"+piclist.get(position)).apply(new RequestOptions().centerCrop()).
                        placeholder(R.drawable.no_pic).into(holder.im);
                holder.im_delete.setVisibility(View.VISIBLE);
                holder.im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            // Removes the entry at this cell's position. The add tile's delete icon is hidden, so
            // in practice only photo entries are removed.
            holder.im_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    piclist.remove(position);
                    notifyDataSetChanged();
                }
            });

            return view;
        }
        /**
         * Binds the cell views and makes the image square at a third of (screen width minus 60dp).
         * For example, a 1080 px screen at density 3 gives (1080 - 180) / 3 = 300 px.
         */
        class Holder{
            @BindView(R.id.im)
            ImageView im;
            @BindView(R.id.im_delete)
            ImageView im_delete;
            @BindView(R.id.fl)
            FrameLayout fl;
            Holder(View view){
                ButterKnife.bind(this,view);
                final  int width= (MyWindowUtil.getWidth(mContext)-DensityUtils.dp2px(mContext,60))/3;
                //设置图片宽高
                ViewGroup.LayoutParams lp=im.getLayoutParams();
                lp.width=width;
                lp.height=width;
                im.setLayoutParams(lp);
            }
        }
    }
    /**
     * 获取照相的储存路径
     * @return
     */
    public static String getPhotoPath(){
        // Timestamp-named JPEG under the external DCIM/Camera folder; the folder is created if it
        // is missing, but the file itself is not created here.
        String photoName = System.currentTimeMillis() + ".jpg";
        final String dirPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        String filePath = dirPath + photoName;
        File file = new File(filePath);

        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        return filePath;
    }
    @OnClick({R.id.iv_back, R.id.tv_fabu, R.id.ll_type, R.id.ll_pet,R.id.ll_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_fabu:
                // The text is trimmed and checked against the stop-word list first. Then content,
                // category and pet must each be non-empty, and the first empty one stops
                // publishing with a toast.
                t_content=edDes.getText().toString().trim();
                if(StopWordsTools.containStopWord(mContext,t_content,StopWordsTools.MatchType.minMatchType,StopWordsTools.ForbiddenType.feedContent)){
                    Mytoast.show(mContext,"检测到内容中含有敏感信息，无法提交");
                   return;
                }
                mem_code= MapUtil.getString(LocalDate.getUserInfo(mContext),"mem_code");
                if(t_content.length()==0){
                    Mytoast.show(mContext,"请输入动态内容");
                    return;
                }
                if(t_type.length()==0){
                    Mytoast.show(mContext,"请选择动态类别");
                    return;
                }
                if(pet_code.length()==0){
                    Mytoast.show(mContext,"请选择动宠物");
                    return;
                }

                // Video mode first uploads the video and cover, and fabu runs at the end of that
                // chain. Image mode publishes at once, because photos were already uploaded when
                // they were picked.
                if(type==2){
                    //上传视频
                    upVideoPath(videoPath,videoImgPath);
                }else{
                    fabu();
                }
                break;
            case R.id.ll_type:
                // Category choices come from the movement_type array, and the pick updates both
                // the label and t_type.
                final String [] types=getResources().getStringArray(R.array.movement_type);
                new AlertDialog.Builder(mContext).setItems(types, (dialog, which) -> {
                    tvType.setText(types[which]);
                    t_type=types[which];
                }).show();
                break;
            case R.id.ll_video:
                //查看视频
                startActivityForResult(new Intent(mContext,ActivityVideoPlay.class).putExtra("path",videoPath).putExtra("videoImgPath",videoImgPath),
                        VIDEO_SHOW);
                break;
            case R.id.ll_pet:
                //选择宠物
                startActivityForResult(new Intent(mContext,ActivityMyPet.class).putExtra("select",1),GET_PET);
                break;
        }
    }
    //发布
    void fabu(){
       List<String> list1=new ArrayList<>();
       for(int i=0;i<piclist.size();i++){
           if(piclist.get(i)!=null){
               list1.add(piclist.get(i));
           }
       }
        if(list1.size()>0){
            // For example, piclist [b, a, null] yields the string ["b","a"].
            t_photo=JSON.toJSONString(list1.toArray(new String[list1.size()]));

        }else{
            t_photo="";
        }
        Map<String,String> map=new HashMap<>();
        map.put("cmd","create");
        map.put("t_type",t_type);
        map.put("t_content",t_content);
        map.put("mem_code",mem_code);
        map.put("pet_code",pet_code);
        map.put("t_photo",t_photo);
        map.put("t_video",t_video);
        map.put("t_video_img",t_video_img);
        // The post mode goes out as 1 or 2 so the server can tell photo posts from video posts.
        map.put("t_info_type",type+"");
        try {
            //没网
            if(!NetWorkStatus.isNetworkAvailable(mContext)){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadDialog.start(mContext);
        String param1 = EncryptionManager.encry(new Gson().toJson(map));
        OkHttpUtils.post()
                .url("http://server.example/api/trends.php")
                .addParams("data",param1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only closes the loading dialog and logs, without a
                        // toast.
                        Logger.e("ERR:%s"+e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.stop();
                        Logger.e("response:"+response);
                        String result= EncryptionManager.decry(response);
                        Logger.e("json:"+result);
                        JSONObject jsonObject=JSON.parseObject(result);
                        int flag=MapUtil.getInt(jsonObject,"flag");
                        if(flag==1){
                            Mytoast.show(mContext,"发布成功");
                            finish();
                        }else{
                            Mytoast.show(mContext,"发布失败");
                        }
                    }
                });
    }

    //申请权限
    private void requestPermissions() {
        // Asks for external storage read and write. The rationale callback continues the request
        // right away without explaining anything to the user.
        AndPermission.with(mContext)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, permissions, executor) -> {
                    executor.execute();
                })
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> result) {
                        //选择本地视频

                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        // Opens the system picker over external video media; the choice returns
                        // under VIDEO_GET.
                        startActivityForResult(intent, VIDEO_GET);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Only a permanent denial shows the dialog that links to this app's
                        // settings page. A plain denial does nothing.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("应用没有获取到调用相机的权限,请到设置中开启权限后使用!");
                            builder.setTitle("提示");
                            builder.setPositiveButton("到设置中开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Opens this package's details page in system settings.
                                        // The flags keep that page out of history and recents, and
                                        // any failure to start it is only printed.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                        mContext.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setCancelable(false).show();
                            Mytoast.show(mContext, "未授权!");
                        }
                    }
                })
                .start();
    }
}
