package com.solveren.haima.NimSdk.business.sessions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.io.FileOutputStream;

/**
 * "Camera" button: takes a picture with the camera app and sends it as a picture message.
 */
public class TakingPicturesAction extends BaseAction {

    private static final int REQUEST_CAPTURE = 2;
    /** The camera gives one picture per shot, so multiSelect changes nothing here. */
    public TakingPicturesAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), makeRequestCode(REQUEST_CAPTURE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != makeRequestCode(REQUEST_CAPTURE) || resultCode != Activity.RESULT_OK || data == null
                || !(data.getParcelableExtra("data") instanceof Bitmap)) {
            return;
        }
        // Without an output file the camera app returns the picture as a bitmap extra.
        Bitmap bitmap = data.getParcelableExtra("data");
        File file = new File(getActivity().getCacheDir(), "im_camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return;
        }
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file));
    }
}
