/*
 * Looks up the overseas authentication screen's views by id, stores them in 26 fields of the
 * activity, and routes clicks from 17 of them to the activity's single onViewClicked method. That
 * method receives the tapped view, so it must tell the 17 views apart itself. The constructor does
 * all the wiring at once and must run after the activity's content view is set, because every
 * lookup is required and fails when an id is absent. A private copy of each clickable view is kept
 * so that unbind can later detach its listener. unbind undoes both steps and may be called only
 * once.
 */
package com.solveren.haima.activity.seller.sellerLogin.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.zhouzhuo.zzimagebox.ZzImageBox;

public class OverseasAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. The constructor sets it and unbind nulls it, so null here means
   * the bindings are already cleared.
   */
  private OverseasAuthenticationActivity target;

  /**
   * Clickable views are held here as well as in the activity's fields because unbind nulls those
   * fields first and still needs these references afterwards to remove the listeners.
   */
  private View ivBackView;
  private View tvCityView;
  private View ivPersonalView;
  private View tvProveView;
  private View ivPositiveView;
  private View ivSideView;
  private View ivPermanentView;
  private View tvStartView;
  private View tvEndView;
  private View ivOneView;
  private View tvChangeProveView;
  private View ivTwoView;
  private View ivOperateView;
  private View ivAgreementView;
  private View tvAgreementOneView;
  private View tvAgreementTwoView;
  private View registerView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window. Calling this before setContentView makes the first lookup fail.
   */
  public OverseasAuthenticationActivity_ViewBinding(OverseasAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous click listeners below can capture it. Every one of them
   * forwards to the same onViewClicked.
   */
  public OverseasAuthenticationActivity_ViewBinding(final OverseasAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first so the same View can be cast for the field, saved
    // for unbind and given a listener. The string names the field and method in the exception
    // thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView or a subclass, so changing the layout
    // element's type must be matched here and in the activity field.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener is used so that a fast double tap reaches onViewClicked once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call and are not kept in a private
    // field, because unbind has no listener to clear for them.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'mEtAddress'", EditText.class);
    target.mEtPostal = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'mEtPostal'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_personal_photo, "field 'mIvPersonal' and method 'onViewClicked'");
    // The personal photo slot, like the certificate and live photo slots, must be a
    // QMUIRadiusImageView in the layout or the cast throws.
    target.mIvPersonal = Utils.castView(view, R.id.iv_personal_photo, "field 'mIvPersonal'", QMUIRadiusImageView.class);
    ivPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_overseas_prove, "field 'mTvProve' and method 'onViewClicked'");
    target.mTvProve = Utils.castView(view, R.id.tv_overseas_prove, "field 'mTvProve'", TextView.class);
    tvProveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_certificates_positive, "field 'mIvPositive' and method 'onViewClicked'");
    target.mIvPositive = Utils.castView(view, R.id.iv_certificates_positive, "field 'mIvPositive'", QMUIRadiusImageView.class);
    ivPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_certificates_side, "field 'mIvSide' and method 'onViewClicked'");
    target.mIvSide = Utils.castView(view, R.id.iv_certificates_side, "field 'mIvSide'", QMUIRadiusImageView.class);
    ivSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_permanent, "field 'mIvPermanent' and method 'onViewClicked'");
    target.mIvPermanent = Utils.castView(view, R.id.iv_permanent, "field 'mIvPermanent'", ImageView.class);
    ivPermanentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onViewClicked'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_one, "field 'mIvOne' and method 'onViewClicked'");
    target.mIvOne = Utils.castView(view, R.id.iv_live_one, "field 'mIvOne'", QMUIRadiusImageView.class);
    ivOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_prove, "field 'mTvChangeProve' and method 'onViewClicked'");
    target.mTvChangeProve = Utils.castView(view, R.id.tv_change_prove, "field 'mTvChangeProve'", TextView.class);
    tvChangeProveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_two, "field 'mIvTwo' and method 'onViewClicked'");
    target.mIvTwo = Utils.castView(view, R.id.iv_live_two, "field 'mIvTwo'", QMUIRadiusImageView.class);
    ivTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image box is bound without a click listener, so none of its taps reach onViewClicked.
    target.mImageBox = Utils.findRequiredViewAsType(source, R.id.image_box, "field 'mImageBox'", ZzImageBox.class);
    view = Utils.findRequiredView(source, R.id.iv_operate, "field 'mIvOperate' and method 'onViewClicked'");
    target.mIvOperate = Utils.castView(view, R.id.iv_operate, "field 'mIvOperate'", ImageView.class);
    ivOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtOperateName = Utils.findRequiredViewAsType(source, R.id.et_operate_name, "field 'mEtOperateName'", EditText.class);
    target.mEtTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'mEtTelephone'", EditText.class);
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", EditText.class);
    target.mEtWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'mEtWx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'mIvAgreement' and method 'onViewClicked'");
    target.mIvAgreement = Utils.castView(view, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    ivAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_one, "field 'mTvAgreementOne' and method 'onViewClicked'");
    target.mTvAgreementOne = Utils.castView(view, R.id.tv_agreement_one, "field 'mTvAgreementOne'", TextView.class);
    tvAgreementOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_two, "field 'mTvAgreementTwo' and method 'onViewClicked'");
    target.mTvAgreementTwo = Utils.castView(view, R.id.tv_agreement_two, "field 'mTvAgreementTwo'", TextView.class);
    tvAgreementTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mRegister' and method 'onViewClicked'");
    // The register control only needs to be a TextView or a subclass of it for the cast to
    // succeed.
    target.mRegister = Utils.castView(view, R.id.btn_register, "field 'mRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared through it after this.target has been set to null.
    OverseasAuthenticationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so views are not
    // reachable through a destroyed activity.
    target.mIvBack = null;
    target.mEtName = null;
    target.mTvCountry = null;
    target.mTvCity = null;
    target.mEtAddress = null;
    target.mEtPostal = null;
    target.mIvPersonal = null;
    target.mTvProve = null;
    target.mIvPositive = null;
    target.mIvSide = null;
    target.mIvPermanent = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mIvOne = null;
    target.mTvChangeProve = null;
    target.mIvTwo = null;
    target.mImageBox = null;
    target.mIvOperate = null;
    target.mEtOperateName = null;
    target.mEtTelephone = null;
    target.mEtQq = null;
    target.mEtWx = null;
    target.mIvAgreement = null;
    target.mTvAgreementOne = null;
    target.mTvAgreementTwo = null;
    target.mRegister = null;

    // Each listener captures the activity, so removing it breaks the view-to-activity reference
    // before the private copy is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ivPersonalView.setOnClickListener(null);
    ivPersonalView = null;
    tvProveView.setOnClickListener(null);
    tvProveView = null;
    ivPositiveView.setOnClickListener(null);
    ivPositiveView = null;
    ivSideView.setOnClickListener(null);
    ivSideView = null;
    ivPermanentView.setOnClickListener(null);
    ivPermanentView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    ivOneView.setOnClickListener(null);
    ivOneView = null;
    tvChangeProveView.setOnClickListener(null);
    tvChangeProveView = null;
    ivTwoView.setOnClickListener(null);
    ivTwoView = null;
    ivOperateView.setOnClickListener(null);
    ivOperateView = null;
    ivAgreementView.setOnClickListener(null);
    ivAgreementView = null;
    tvAgreementOneView.setOnClickListener(null);
    tvAgreementOneView = null;
    tvAgreementTwoView.setOnClickListener(null);
    tvAgreementTwoView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
