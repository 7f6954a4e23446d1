// Stand-in for the NetEase live push SDK (a device: no camera, no network push): push statistics (networkLevel 1 good .. 4 none).
package com.netease.LSMediaCapture;

public class Statistics {
    public int videoEncodeFrameRate;
    public int videoRealSendBitRate;
    public int audioRealSendBitRate;
    public int totalRealSendBitRate;
    public int networkLevel;
    public int videoEncodeWidth;
    public int videoEncodeHeight;
}
