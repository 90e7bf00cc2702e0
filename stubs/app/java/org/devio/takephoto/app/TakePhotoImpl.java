// Replacement for TakePhoto (org.devio.takephoto, not served by any registry): camera and gallery through their intents, crop with Bitmap.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 0x7101;
    private static final int REQUEST_GALLERY = 0x7102;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    /** Where the result goes (null: a new file in the cache dir); for the camera also where it shoots. */
    private Uri outPutUri;
    /** null: no crop. */
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this(TContextWrap.of(activity), listener);
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this(TContextWrap.of(fragment), listener);
    }

    private TakePhotoImpl(TContextWrap contextWrap, TakeResultListener listener) {
        this.contextWrap = contextWrap;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromGallery() {
        onPickFromGalleryWithCrop(null, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri),
                REQUEST_CAPTURE, outPutUri, options);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY, outPutUri, options);
    }

    private void start(Intent intent, int requestCode, Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        try {
            if (contextWrap.getFragment() != null) {
                contextWrap.getFragment().startActivityForResult(intent, requestCode);
            } else {
                contextWrap.getActivity().startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的相机或相册");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takePhotoOutPutUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takePhotoCropOptions");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takePhotoOutPutUri", outPutUri);
        outState.putSerializable("takePhotoCropOptions", cropOptions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        boolean camera = requestCode == REQUEST_CAPTURE;
        Uri source = camera ? outPutUri : data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || source == null) {
            listener.takeFail(null, "没有取得图片");
            return;
        }
        try {
            File out = outPutUri != null ? new File(outPutUri.getPath())
                    : new File(contextWrap.getActivity().getCacheDir(), "take_" + System.currentTimeMillis() + ".jpg");
            // The crop is done here in-process, with no screen for the user to frame the picture,
            // unlike TakePhoto, which opens a crop screen.
            if (cropOptions != null) {
                crop(source, out);
            } else if (!camera) {
                copy(source, out);
            }
            listener.takeSuccess(TResult.of(TImage.of(out.getPath(), camera ? TImage.FromType.CAMERA : TImage.FromType.OTHER)));
        } catch (Exception e) {
            listener.takeFail(null, String.valueOf(e.getMessage()));
        }
    }

    private void copy(Uri source, File out) throws IOException {
        try (InputStream in = contextWrap.getActivity().getContentResolver().openInputStream(source);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
        }
    }

    /** Centre crop to the aspect, scaled to outputX x outputY, written as JPEG. */
    private void crop(Uri source, File out) throws IOException {
        Context context = contextWrap.getActivity();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // decode no larger than needed: the smaller side stays at least twice the output
        int sample = 1;
        int side = Math.min(options.outWidth, options.outHeight);
        while (side / (sample * 2) >= 2 * Math.max(cropOptions.getOutputX(), cropOptions.getOutputY())) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("不是图片");
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = w * cropOptions.getAspectY() / cropOptions.getAspectX();
        if (ch > h) {
            ch = h;
            cw = h * cropOptions.getAspectX() / cropOptions.getAspectY();
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        Bitmap scaled = Bitmap.createScaledBitmap(cut, cropOptions.getOutputX(), cropOptions.getOutputY(), true);
        try (OutputStream os = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }
}
