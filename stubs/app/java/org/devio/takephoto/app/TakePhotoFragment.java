// Replacement for TakePhoto (org.devio.takephoto, not served by any registry): a fragment that passes its state and results to its TakePhoto.
package org.devio.takephoto.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class TakePhotoFragment extends Fragment {
    /**
     * Abstract here; the library fragment builds one itself.
     */
    public abstract TakePhoto getTakePhoto();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
