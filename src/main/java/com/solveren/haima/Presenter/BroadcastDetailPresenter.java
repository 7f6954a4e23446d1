/*
 * Runs a seller's live-broadcast screen: it builds a media-capture session with a camera preview,
 * pushes the stream to the push URL taken from the broadcast bean, and reacts to the capture
 * library's status callbacks. initData must run first, because it creates the capture object and
 * the chat-room controller that createRoom, onClick and onDestroy use. createRoom asks the model
 * for a room, hands the room id to the chat-room controller, then takes the same start path as the
 * start button, which initialises and starts streaming on a worker thread. Library callbacks
 * arrive in handleMessage, which updates the shared streaming flags, shows toasts, schedules the
 * activity's finish, or forwards statistics to a weakly bound handler that updates the network
 * indicator. onDestroy tears down the preview, stream and chat room according to those flags.
 */
package com.solveren.haima.Presenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.BroadcastManageInfo;
import com.solveren.haima.DataInfo.GetRoomInfo;
import com.solveren.haima.Model.BroadcastDetailModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.seller.sellerManager.liveBroadcast.BroadcastCommodityActivity;
import com.solveren.haima.activity.seller.sellerManager.liveBroadcast.BroadcastDetailActivity;
import com.solveren.haima.activity.toolActivity.ShareActivity;
import com.solveren.haima.contract.BroadcastDetailContract;
import com.solveren.haima.netease.PublishParam;
import com.solveren.haima.netease.room.NimController;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.netease.LSMediaCapture.Statistics;
import com.netease.LSMediaCapture.lsLogUtil;
import com.netease.LSMediaCapture.lsMediaCapture;
import com.netease.LSMediaCapture.lsMessageHandler;
import com.netease.vcloud.video.render.NeteaseView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.litepal.LitePal;

/**
 * Serves as both the contract's presenter and the capture library's message handler; initData
 * registers this object through setMessageHandler(this).
 */
public class BroadcastDetailPresenter implements BroadcastDetailContract.Presenter, lsMessageHandler {
    private final BroadcastDetailModel mModel;
    private final BroadcastDetailContract.View mView;
    private final BroadcastDetailActivity mActivity;
    /**
     * Reused across calls: createRoom puts ROOM_ID on it for the chat controller, while the
     * commodity and share taps replace it with navigation intents, so a later createRoom would add
     * ROOM_ID to the last navigation intent.
     */
    private Intent mIntent;
    /**
     * Timestamp taken when the stream-started callback arrives; it is later passed to the view's
     * GoClose after a screenshot is saved.
     */
    private long mStart;
    private BroadcastManageInfo.DataBean mBean;
    private String roomID;
    private NimController nimController;
    /**
     * Non-null while the start worker runs; onClick uses it to reject a second start tap, and the
     * worker clears it when it exits.
     */
    private Thread mThread;
    private lsMediaCapture mLSMediaCapture = null;
    private lsMediaCapture.LiveStreamingPara mLiveStreamingPara;
    private String mLiveStreamingURL = null;
    /**
     * One intent is reused for every stop notice; its extra is overwritten with 1 or 2 before each
     * send.
     */
    private final Intent mIntentLiveStreamingStopFinished = new Intent("LiveStreamingStopFinished");
    /**
     * Set by startAV and by the stream-started callback, cleared by the stop-finished callback and
     * at the end of onDestroy; onDestroy uses it to choose how to tear down.
     */
    private boolean m_liveStreamingOn = false;
    /**
     * Holds the result of initLiveStream; it decides whether the mirror tap acts on the encoded
     * video or only on the preview, and close() reports it to the view.
     */
    private boolean m_liveStreamingInitFinished = false;
    private boolean m_startVideoCamera = false;
    /**
     * Guards against starting speed calculation twice; startAV sets it, while stopAV and the
     * speed-result callbacks clear it.
     */
    private boolean mSpeedCalcRunning = false;
    /**
     * Each toggle holds the value passed to the library on the next tap and then flips, so the
     * first tap passes false.
     */
    private boolean mImage1 = false;
    private boolean mImage2 = false;
    private boolean mFlashOn = false;
    private boolean mAudioLive = false;
    private int mMaxZoomValue = 0;
    private int mCurrentZoomValue = 0;
    /**
     * A negative value means no pinch baseline has been recorded yet.
     */
    private float mLastDistance = -1;
    private final MyHandler mHandler;
    /**
     * Loaded once at construction; the share action reads the first row.
     */
    private List<SellerShopCache> mCaches;

    /**
     * The handler keeps only a weak reference to the activity, and the shop cache is read
     * synchronously from LitePal here.
     */
    public BroadcastDetailPresenter(BroadcastDetailContract.View view, BroadcastDetailModel model, BroadcastDetailActivity activity) {
        this.mView = view;
        this.mModel = model;
        this.mActivity = activity;
        mIntent = new Intent();
        mHandler = new MyHandler(activity);
        mCaches = LitePal.findAll(SellerShopCache.class);
    }

    @Override
    public void initData(BroadcastManageInfo.DataBean bean) {
        mBean = bean;
        PublishParam publishParam = new PublishParam();
        // With a null bean the push URL stays at the PublishParam default.
        if (null != bean) {
            publishParam.pushUrl = bean.getPushUrl();
        }
        mLiveStreamingURL = publishParam.pushUrl;
        m_startVideoCamera = true;
        m_liveStreamingOn = false;
        lsMediaCapture.LsMediaCapturePara para = new lsMediaCapture.LsMediaCapturePara();
        para.setContext(UIUtils.getContext());
        para.setMessageHandler(this);
        para.setLogLevel(lsLogUtil.LogLevel.INFO);
        para.setUploadLog(publishParam.uploadLog);
        mLSMediaCapture = new lsMediaCapture(para);
        mLiveStreamingPara = new lsMediaCapture.LiveStreamingPara();
        mLiveStreamingPara.setStreamType(publishParam.streamType);
        mLiveStreamingPara.setFormatType(publishParam.formatType);
        mLiveStreamingPara.setRecordPath(publishParam.recordPath);
        mLiveStreamingPara.setQosOn(publishParam.qosEnable);
        NeteaseView mNeteaseView = mActivity.findViewById(R.id.videoview);
        boolean front_ca = publishParam.frontCamera;
        boolean scale16x9 = publishParam.isScale_16x9;
        // Audio-only streams skip the camera preview entirely.
        if (publishParam.streamType != lsMediaCapture.StreamType.AUDIO) {
            lsMediaCapture.VideoQuality videoQuality = publishParam.videoQuality;
            mLSMediaCapture.startVideoPreview(mNeteaseView, front_ca, publishParam.useFilter, videoQuality, scale16x9);
        }
        // These are starting values; setBeauty later overrides the beauty level and filter
        // strength from user input.
        if (publishParam.useFilter) {
            mLSMediaCapture.setBeautyLevel(3);
            mLSMediaCapture.setFilterStrength(0.6f);
            mLSMediaCapture.setFilterType(publishParam.filterType);
            mLSMediaCapture.setExposureCompensation(-1);
        }
        nimController = new NimController(mActivity, mActivity);
    }

    @Override
    public void createRoom(String memberId, String name, String notice, int minimemberid) {
        // Streaming starts only after the room is created and handed to the chat controller.
        mModel.createRoom(memberId, name, notice, minimemberid, new BroadcastDetailContract.Model.LogRoomCb() {
            @Override
            public void onSuccess(GetRoomInfo data) {
                // Only a response code of 900 counts as success; any other code just shows the
                // server message.
                if (data.getCode() == 900) {
                    roomID = data.getData().getRoomid();
                    mIntent.putExtra("ROOM_ID", roomID);
                    nimController.onHandleIntent(mIntent);
                    onClick(R.id.tv_start);
                } else {
                    ToastUtil.showToast(data.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void getBroadcastCommodityList(String pizeCode, long pageIndex) {
        // Reads mBean, so initData must have run; a response whose code is not 900 is ignored
        // without feedback.
        mModel.getBroadcastCommodityList(pizeCode, pageIndex, mBean.getSvId(),
                data -> {
                    if (data.getCode() == 900) {
                        // The view receives the product count as a string, e.g. three products
                        // give "3".
                        mView.CommodityNumber(data.getData().getPeoduct().size() + "");
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mLSMediaCapture != null) {
            mLSMediaCapture.onConfigurationChanged();
        }
    }

    @Override
    public synchronized void onDestroy() {
        nimController.onDestroy();
        nimController.logoutChatRoom();
        if (mHandler != null) {
            // Dropping pending messages keeps delayed finish and statistics posts from running
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        // While streaming, the stream is stopped first, then the preview, and uninit gets false;
        // the stop notice carries 2.
        if (mLSMediaCapture != null && m_liveStreamingOn) {
            stopAV();
            if (m_startVideoCamera) {
                mLSMediaCapture.stopVideoPreview();
                mLSMediaCapture.destroyVideoPreview();
            }
            mLSMediaCapture.uninitLsMediaCapture(false);
            mLSMediaCapture = null;
            mIntentLiveStreamingStopFinished.putExtra("LiveStreamingStopFinished", 2);
            mActivity.sendBroadcast(mIntentLiveStreamingStopFinished);
        } else {
            // Not streaming but the preview was started: the preview is torn down, uninit gets
            // true, and the notice carries 1.
            if (mLSMediaCapture != null && m_startVideoCamera) {
                mLSMediaCapture.stopVideoPreview();
                mLSMediaCapture.destroyVideoPreview();
                mLSMediaCapture.uninitLsMediaCapture(true);
                mLSMediaCapture = null;
                mIntentLiveStreamingStopFinished.putExtra("LiveStreamingStopFinished", 1);
                mActivity.sendBroadcast(mIntentLiveStreamingStopFinished);
            } else if (!m_liveStreamingInitFinished) {
                mIntentLiveStreamingStopFinished.putExtra("LiveStreamingStopFinished", 1);
                mActivity.sendBroadcast(mIntentLiveStreamingStopFinished);
                mLSMediaCapture.uninitLsMediaCapture(true);
            }
        }
        // Cleared last so nothing above sees the flag change mid-teardown.
        if (m_liveStreamingOn) {
            m_liveStreamingOn = false;
        }
    }

    @Override
    public void onClick(int id) {
        switch (id) {
            case R.id.tv_start:
                // Starting is ignored while streaming is already on; while a start worker is
                // running the tap only shows a wait message.
                if (!m_liveStreamingOn) {
                    if (mThread != null) {
                        ToastUtil.showToast("正在开启直播，请稍后。。。");
                        return;
                    } else {
                        ToastUtil.showToast("初始化中。。。");
                    }
                    mThread = new Thread() {
                        @Override
                        public void run() {
                            // startAV blocks on initialisation, so it runs on this worker rather
                            // than the caller's thread; the failure path fires only when the
                            // capture object still exists.
                            if (!startAV() && mLSMediaCapture != null) {
                                // show the toast on the handler's thread so this worker can finish
                                mHandler.post(() -> ToastUtil.showToast("直播开启失败，请仔细检查推流地址, 正在退出当前界面。。。"));
                                mHandler.postDelayed(mActivity::finish, 5000);
                            }
                            // Clearing the guard lets a later tap try again after a failed start.
                            mThread = null;
                        }
                    };
                    mThread.start();
                }
                break;
            // Cases 1 to 5 are plain integers, not resource ids, handed in by the view for camera,
            // mirror, flash, audio and screenshot actions.
            case 1:
                switchCamera();
                break;
            case 2:
                if (mLSMediaCapture != null) {
                    // Once initialisation has succeeded the mirror acts on the encoded video,
                    // otherwise only on the preview; each mode keeps its own toggle state.
                    if (m_liveStreamingInitFinished) {
                        mLSMediaCapture.setVideoMirror(mImage1);
                        mImage1 = !mImage1;
                    } else {
                        mLSMediaCapture.setPreviewMirror(mImage2);
                        mImage2 = !mImage2;
                    }
                }
                break;
            case 3:
                if (mLSMediaCapture != null) {
                    mLSMediaCapture.setCameraFlashPara(mFlashOn);
                    mFlashOn = !mFlashOn;
                }
                break;
            case 4:
                if (mLSMediaCapture != null) {
                    // The first tap moves audio encoding to the background and sets the flag; the
                    // next tap resumes it.
                    if (mAudioLive) {
                        mLSMediaCapture.resumeAudioEncode();
                    } else {
                        mLSMediaCapture.backgroundAudioEncode();
                    }
                    mAudioLive = !mAudioLive;
                }
                break;
            case 5:
                // Only requests a screenshot; the bitmap arrives later through handleMessage.
                capture();
                break;
            case R.id.tv_commodity:
                mIntent = new Intent(mActivity, BroadcastCommodityActivity.class);
                mIntent.putExtra("svId", mBean.getSvId());
                // Request code 1 is what the activity receives back in its result callback.
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case R.id.iv_share:
                mIntent = new Intent(mActivity, ShareActivity.class);
                mIntent.putExtra("webUrl", "http://api.h5.shop.example/html/zintroduce.html");
                mIntent.putExtra("title", "来海马看直播！精彩不断、大咖云集，快来观看吧！");
                // The share text and picture come from the first cached shop row.
                mIntent.putExtra("content", "【 " + mCaches.get(0).getStoreName() + " 】" + "正在直播中，优惠秒杀不能错过");
                mIntent.putExtra("url", mCaches.get(0).getProfilePicture());
                mActivity.startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.i("test: down!!!");
                if (mLSMediaCapture != null) {
                    // Any touch-down asks the camera to refocus.
                    mLSMediaCapture.setCameraFocus();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.i("test: move!!!");
                // Pinch zoom uses the distance between the first two pointers; the first move only
                // records a baseline.
                if (event.getPointerCount() >= 2) {
                    float x = event.getX(0) - event.getX(1);
                    float y = event.getY(0) - event.getY(1);
                    float distance = (float) Math.sqrt(x * x + y * y);
                    if (mLastDistance < 0) {
                        mLastDistance = distance;
                    } else {
                        if (mLSMediaCapture != null) {
                            // Zoom limits are re-read from the camera on every move, so values
                            // left from an earlier move are replaced.
                            mMaxZoomValue = mLSMediaCapture.getCameraMaxZoomValue();
                            mCurrentZoomValue = mLSMediaCapture.getCameraZoomValue();
                        }
                        // A step needs more than 5 pixels of change, and the baseline moves only
                        // when a step fires, so small moves accumulate: baseline 200, then 204
                        // does nothing, then 206 zooms in by 2 and makes 206 the new baseline.
                        if (distance - mLastDistance > 5) {
                            LogUtils.i("test: 放大！！！");
                            mCurrentZoomValue += 2;
                            // Clamped to the camera's maximum; zooming out is clamped at 0 the
                            // same way.
                            if (mCurrentZoomValue > mMaxZoomValue) {
                                mCurrentZoomValue = mMaxZoomValue;
                            }
                            if (mLSMediaCapture != null) {
                                mLSMediaCapture.setCameraZoomPara(mCurrentZoomValue);
                            }
                            mLastDistance = distance;
                        } else {
                            if (mLastDistance - distance > 5) {
                                LogUtils.i("test: 缩小！！！");
                                mCurrentZoomValue -= 2;
                                if (mCurrentZoomValue < 0) {
                                    mCurrentZoomValue = 0;
                                }
                                if (mLSMediaCapture != null) {
                                    mLSMediaCapture.setCameraZoomPara(mCurrentZoomValue);
                                }
                                mLastDistance = distance;
                            }
                        }
                    }
                }
                break;
            // mLastDistance is reset on release, so the next pinch records a fresh baseline.
            case MotionEvent.ACTION_UP:
                LogUtils.i("test: up!!!");
                mLastDistance = -1;
                break;
            default:
                break;
        }
    }

    @Override
    public void setBeauty(int beauty, int progresses) {
        // Selector 1 sets the beauty level, 2 the filter strength; any other value does nothing.
        switch (beauty) {
            case 1:
                if (mLSMediaCapture != null) {
                    // Integer division makes coarse steps: progress 59 gives level 2.
                    mLSMediaCapture.setBeautyLevel(progresses / 20);
                }
                break;
            case 2:
                if (mLSMediaCapture != null) {
                    // Progress 60 gives a strength of 0.6.
                    mLSMediaCapture.setFilterStrength(progresses / 100.0f);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void close() {
        // Passes whether initialisation succeeded, so the view can decide how to close.
        mView.close(m_liveStreamingInitFinished);
    }

    @Override
    public void handleMessage(int message, Object obj) {
        switch (message) {
            // These codes show an error toast and finish the activity after 3 seconds.
            case 0:
            case 1:
            case 2:
                ToastUtil.showToast("初始化直播出错，正在退出当前界面");
                mHandler.postDelayed(mActivity::finish, 3000);
                break;
            case 3:
                ToastUtil.showToast("开始直播出错：" + obj);
                break;
            case 5:
            // These codes are only logged.
            case 6:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 31:
            case 32:
            case 36:
            case 38:
            case 39:
            case 40:
            case 42:
                LogUtils.i("test: in handleMessage, 发生问题编码:" + message);
                break;
            // Marks streaming as on, tells the view, and records the start time later passed to
            // GoClose.
            case 24:
                ToastUtil.showToast("直播开始");
                m_liveStreamingOn = true;
                mView.startBroadcast();
                mStart = UIUtils.timeData(UIUtils.getTIME());
                break;
            case 7:
                ToastUtil.showToast("无法打开相机，可能没有相关的权限或者自定义分辨率不支持!");
                break;
            case 8:
                ToastUtil.showToast("推流已停止,正在退出当前界面");
                // Finishing is delayed 3 seconds so the toast can be seen.
                mHandler.postDelayed(mActivity::finish, 3000);
                break;
            case 25:
                LogUtils.i("停止直播已完成");
                // Stop finished: clears the flag and sends the stop notice with extra 1.
                m_liveStreamingOn = false;
                mIntentLiveStreamingStopFinished.putExtra("LiveStreamingStopFinished", 1);
                mActivity.sendBroadcast(mIntentLiveStreamingStopFinished);
                break;
            case 4:
                // The stop error is reported only while streaming is marked on.
                if (m_liveStreamingOn) {
                    ToastUtil.showToast("停止直播出错");
                }
                break;
            case 12:
                ToastUtil.showToast("无法开启录音，可能没有相关的权限!");
                mHandler.postDelayed(mActivity::finish, 3000);
                break;
            case 9:
                ToastUtil.showToast("直播地址不合法");
                break;
            case 35:
                // The statistics are copied into a bundle and delivered to MyHandler 3 seconds
                // later; that handler reads only networkLevel.
                Message srsmsg = Message.obtain(mHandler, 35);
                Bundle bundle = new Bundle();
                Statistics statistics = (Statistics) obj;
                bundle.putInt("FR", statistics.videoEncodeFrameRate);
                bundle.putInt("VBR", statistics.videoRealSendBitRate);
                bundle.putInt("ABR", statistics.audioRealSendBitRate);
                bundle.putInt("TBR", statistics.totalRealSendBitRate);
                bundle.putInt("networkLevel", statistics.networkLevel);
                bundle.putString("resolution", statistics.videoEncodeWidth + " x " + statistics.videoEncodeHeight);
                srsmsg.setData(bundle);
                if (mHandler != null) {
                    mHandler.sendMessageDelayed(srsmsg, 3000);
                }
                break;
            case 34:
                ToastUtil.showToast("不支持闪光灯");
                break;
            case 44:
            case 45:
                Message msg = Message.obtain(mHandler, message);
                msg.obj = obj;
                mHandler.sendMessage(msg);
                // Clearing the flag lets the next startAV start speed calculation again; MyHandler
                // only logs code 44 and ignores 45.
                mSpeedCalcRunning = false;
                break;
            case 41:
                ToastUtil.showToast("推流url格式不正确");
                break;
            case 37:
                // The screenshot requested by action 5 is saved, then the view starts its close
                // flow with the recorded start time.
                getScreenShotByteBuffer((Bitmap) obj);
                mView.GoClose(mStart);
                break;
            default:
                break;
        }
    }


    /**
     * Static with a weak reference, so queued delayed messages don't keep the activity alive;
     * messages arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<BroadcastDetailActivity> mAct;

        public MyHandler(BroadcastDetailActivity act) {
            mAct = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final BroadcastDetailActivity activity = mAct.get();
            if (activity != null) {
                switch (msg.what) {
                    case 35:
                        Bundle bundle = msg.getData();
                        // Only the network level from the statistics bundle reaches the activity.
                        activity.upNetwork(bundle.getInt("networkLevel"));
                        break;
                    case 44:
                        LogUtils.i("txt:" + msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns true only when initialisation succeeded and streaming was started; otherwise it
     * returns false from the init flag.
     */
    private synchronized boolean startAV() {
        m_liveStreamingInitFinished = mLSMediaCapture != null && mLSMediaCapture.initLiveStream(mLiveStreamingPara, mLiveStreamingURL);
        if (mLSMediaCapture != null && m_liveStreamingInitFinished) {
            mLSMediaCapture.startLiveStreaming();
            // Set here right away, ahead of the stream-started callback, which sets it again.
            m_liveStreamingOn = true;
            if (!mSpeedCalcRunning) {
                mLSMediaCapture.startSpeedCalc(mLiveStreamingURL, 512000);
                mSpeedCalcRunning = true;
            }
            return true;
        } else {
            return m_liveStreamingInitFinished;
        }
    }

    private void stopAV() {
        // Called only from onDestroy while streaming is on; speed calculation is stopped before
        // the stream.
        mLSMediaCapture.stopSpeedCalc();
        mSpeedCalcRunning = false;
        if (mLSMediaCapture != null) {
            mLSMediaCapture.stopLiveStreaming();
        }
    }

    private void switchCamera() {
        if (null != mLSMediaCapture) {
            mLSMediaCapture.switchCamera();
        }
    }

    private void capture() {
        if (null != mLSMediaCapture) {
            // The bitmap comes back asynchronously as code 37 in handleMessage.
            mLSMediaCapture.enableScreenShot();
        }
    }

    /**
     * 把直播页面的截图保存到本地空间
     */
    private void getScreenShotByteBuffer(Bitmap bp) {
        // Declared outside the try so the finally block can close it.
        FileOutputStream fos = null;
        // The file name is svId followed by bg.jpg under external storage; the HaiMa/BroadcastImage
        // folder is created when missing. A write failure is caught and only printed.
        String mImagePath = Environment.getExternalStorageDirectory().getPath() + "/HaiMa/BroadcastImage/" + mBean.getSvId() + "bg.jpg";
        try {
            new java.io.File(mImagePath).getParentFile().mkdirs();
            fos = new FileOutputStream(mImagePath);
            // Quality 100 is passed to compress, so the library's maximum quality setting is used.
            bp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            LogUtils.i("完成");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();//必须要关闭，要不然文件内容不能添加进去
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
