// Stand-in for com.bear.screenshot's IScreenShotCallBack (no registry serves it): receives a capture, on a worker thread of its own.
package com.bear.screenshot.model.i;

import com.bear.screenshot.model.ScreenBitmap;

public interface IScreenShotCallBack {
    void onResult(ScreenBitmap screenBitmap);
}
