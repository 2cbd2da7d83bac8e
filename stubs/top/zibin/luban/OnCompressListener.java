// Stand-in for Luban's OnCompressListener (no registry serves Luban): told when compression starts, and its result.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
