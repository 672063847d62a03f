// Stand-in for Huawei HMS Scan Kit's HmsScanAnalyzerOptions (not served); the app passes null.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
}
