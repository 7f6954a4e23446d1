// Stand-in for the NetEase live push SDK (a device: no camera, no network push): log level holder.
package com.netease.LSMediaCapture;

public class lsLogUtil {
    public enum LogLevel {
        DEBUG, INFO, WARN, ERROR
    }
}
