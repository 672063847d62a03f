// Stand-in for Huawei HMS Scan Kit's ScanUtil (not served). The camera scanner is a device part and is not
// rebuilt: startScan reports that no scanner could be started and opens nothing.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_SCANNER = 1;

    /**
     * This stub always fails and opens nothing, unlike Scan Kit, which opens its scan screen.
     */
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Log.w("ScanUtil", "no scanner on this host; request " + requestCode + " not started");
        return ERROR_NO_SCANNER;
    }
}
