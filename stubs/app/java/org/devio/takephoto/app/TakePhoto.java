// Replacement for TakePhoto (org.devio.takephoto, not served by any registry): camera and gallery through their intents, crop with Bitmap.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

/** Takes one picture from the camera or the gallery and hands it to a {@link TakeResultListener}. */
public interface TakePhoto {
    /** Camera; the shot is written to outPutUri (a file:// uri). */
    void onPickFromCapture(Uri outPutUri);

    /** Gallery; the picture is copied into the cache dir. */
    void onPickFromGallery();

    /** Camera, then the shot is cropped into outPutUri. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Gallery, then the picture is cropped into outPutUri. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
