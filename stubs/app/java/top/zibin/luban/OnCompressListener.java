// Replacement for Luban (not served by any registry): told, on the main thread, how a compression goes.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
