package com.solveren.haima.view.sweepCode.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.sweepCode.ViewfinderView;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.InputStream;
import java.util.Collections;

/**
 * 扫一扫. The camera preview is a device and shows nothing here; a code is read from a picked
 * image (tv_photo) with zxing. The text is returned under "codedContent".
 */
public class CaptureActivity extends BaseNormalActivity {

    private static final int REQUEST_PHOTO = 10;

    SurfaceView mPreviewView;
    ImageView mIvClose;
    TextView mTvPhoto;
    ViewfinderView mViewfinderView;
    ImageView mFlashLightIv;
    TextView mFlashLightTv;
    LinearLayoutCompat mFlashLightLayout;

    private boolean isFlash = false;

    @Override
    public int getLayoutRes() {
        return R.layout.screens_capture;
    }

    @Override
    protected void initData() {
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config != null) {
            mViewfinderView.setZxingConfig(config);
        }
    }

    @Override
    protected void initListener() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_photo:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PHOTO);
                break;
            case R.id.flashLightIv:
                isFlash = !isFlash;
                mFlashLightTv.setText(isFlash ? "关闭闪光灯" : "打开闪光灯");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        }
        String text = bitmap == null ? null : decode(bitmap);
        if (text == null) {
            ToastUtil.showToast("未发现二维码");
            return;
        }
        Intent result = new Intent();
        result.putExtra("codedContent", text);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Reads a QR code (or another barcode) from the bitmap; null when there is none. */
    public static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
