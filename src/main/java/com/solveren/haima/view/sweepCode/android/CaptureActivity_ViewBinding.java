/*
 * Binds the capture screen's views to the activity's fields and sends clicks on the close, photo
 * and flash-light views to one onViewClicked handler. The constructor looks up each id in the
 * source view and fails if a view is missing or has the wrong type. It keeps the three clickable
 * views so that unbind can remove their listeners later. unbind clears both the target's fields
 * and those listeners, and it may run only once for each binding.
 */
package com.solveren.haima.view.sweepCode.android;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;
import com.solveren.haima.view.sweepCode.ViewfinderView;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  /**
   * The view is held apart from the target's field so that unbind can still remove its listener
   * after that field has been nulled.
   */
  private View mIvCloseView;

  private View mTvPhotoView;

  private View mFlashLightIvView;

  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Searches the window's decor view, so every id is looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'mPreviewView'", SurfaceView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    mIvCloseView = view;
    // All three clickable views forward to the same onViewClicked, so the handler has to tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'mTvPhoto' and method 'onViewClicked'");
    target.mTvPhoto = Utils.castView(view, R.id.tv_photo, "field 'mTvPhoto'", TextView.class);
    mTvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'mViewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.flashLightIv, "field 'mFlashLightIv' and method 'onViewClicked'");
    target.mFlashLightIv = Utils.castView(view, R.id.flashLightIv, "field 'mFlashLightIv'", ImageView.class);
    mFlashLightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlashLightTv = Utils.findRequiredViewAsType(source, R.id.flashLightTv, "field 'mFlashLightTv'", TextView.class);
    target.mFlashLightLayout = Utils.findRequiredViewAsType(source, R.id.flashLightLayout, "field 'mFlashLightLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // A second call throws here, because the first call nulls target just below, which marks the
    // binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewView = null;
    target.mIvClose = null;
    target.mTvPhoto = null;
    target.mViewfinderView = null;
    target.mFlashLightIv = null;
    target.mFlashLightTv = null;
    target.mFlashLightLayout = null;

    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
    mTvPhotoView.setOnClickListener(null);
    mTvPhotoView = null;
    mFlashLightIvView.setOnClickListener(null);
    mFlashLightIvView = null;
  }
}
