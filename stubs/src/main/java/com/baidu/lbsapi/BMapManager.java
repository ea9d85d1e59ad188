// Stand-in for Baidu Panorama SDK's BMapManager (SDK key check; nothing to initialise here).
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public interface MKGeneralListener {
        void onGetPermissionState(int state);
    }

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        return true;
    }
}
