/*
 * A store decoration screen where a seller edits the shop name, introduction and photo. The
 * activity gathers input and shows results, and ShopRenovationPresenter does the work. initData
 * finds the views and builds the presenter from this activity and a new ShopRenovationModel.
 * initListener sends photo and rule taps to presenter.start, keyed by view id, and sends the
 * submit tap to decoratingStore with both text fields. The presenter passes an image uri back
 * through upImage, and activity results are forwarded to it.
 */
package com.solveren.haima.activity.seller.sellerManager.shopOnline;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.solveren.haima.Model.ShopRenovationModel;
import com.solveren.haima.Presenter.ShopRenovationPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.contract.ShopRenovationContract;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.UIUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.lang.ref.WeakReference;

/** 店铺装修 */
public class ShopRenovationActivity extends BaseNormalActivity implements ShopRenovationContract.View { /** 找控件 */
	private TextView mTvRule;
	private ImageView mIvBack;
	private EditText mEtName;//店铺名称
	/**
	 * 上传图片
	 */
	private QMUIRadiusImageView mIvPhoto;
	private EditText mEtIntroduce;//店铺介绍
	private TextView mTvNumber;
	/**
	 * 提交
	 */
	private TextView mTvSubmission;

	/**
	 * Called at the start of initData, before the presenter or any listener touches these fields.
	 */
	private void assignViews() {
		mIvBack = (ImageView) findViewById( R.id.iv_back );
		mTvRule = (TextView) findViewById( R.id.tv_rule );
		mEtName = (EditText) findViewById( R.id.et_name );
		mIvPhoto = (QMUIRadiusImageView) findViewById( R.id.iv_photo );
		mEtIntroduce = (EditText) findViewById( R.id.et_introduce );
		mTvNumber = (TextView) findViewById( R.id.tv_number );
		mTvSubmission = (TextView) findViewById( R.id.tv_submission );
	}

	private ShopRenovationPresenter mPresenter;
	/**
	 * Holds this activity weakly; reference.get() is what gets passed to the presenter and
	 * helpers.
	 */
	private WeakReference<ShopRenovationActivity> reference;

	/**
	 * The counter starts at "0" because the field starts empty and the watcher runs only when the
	 * text changes.
	 */
	@Override
	protected void initData() {
		/** 找控件等 */
		assignViews();
		/** 活动的弱引用 */
		reference = new WeakReference<>( this );
		/** 开始使用MVP */
		mPresenter = new ShopRenovationPresenter( reference.get(), new ShopRenovationModel(), reference.get() );
		/** 设置计数内容 */
		mTvNumber.setText( String.format( getResources().getString( R.string.shop_introduce_number ), "0" ) );
	}

	@Override
	protected void initListener() {
		/** 返回事件 */
		mIvBack.setOnClickListener( v -> finish() );
		/** 点击上传图片 */
		mIvPhoto.setOnClickListener( v -> mPresenter.start( R.id.iv_photo ) );
		/** 查看规则 */
		mTvRule.setOnClickListener( v -> mPresenter.start( R.id.tv_rule ) );
		/** 店铺介绍字数改变的监听以及计数 */
		mEtIntroduce.addTextChangedListener( new TextWatcher() {
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
			
			}
			
			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count ) {
				// Uses the full text length on every change, so pasting or deleting several
				// characters still gives the right total. Example: typing 12 characters and
				// deleting 2 shows 10.
				mTvNumber.setText( String.format( getResources().getString( R.string.shop_introduce_number ), "" + mEtIntroduce.getText().toString().length() ) );
			}
			
			@Override
			public void afterTextChanged( Editable s ) {
			
			}
		} );
		/** 提交店铺名称和介绍 */
		mTvSubmission.setOnClickListener( v -> mPresenter.decoratingStore( mEtName.getText().toString(), mEtIntroduce.getText().toString() ) );
	}

	@Override
	public void upImage( String uri ) {
		// If the uri fails to load, the store_icon_photo_buyer placeholder is shown.
		GlideUtil.load( reference.get(), uri, mIvPhoto, new RequestOptions().error( R.mipmap.store_icon_photo_buyer ) );
	}

	@Override
	public boolean dispatchTouchEvent( MotionEvent ev ) {
		// A finger-down anywhere first goes to UIUtils.hideEditInput with the event, then follows
		// normal dispatch.
		if( ev.getAction() == MotionEvent.ACTION_DOWN ) {
			UIUtils.hideEditInput( reference.get(), ev );
			return super.dispatchTouchEvent( ev );
		} else {
			// Other actions take the same steps as Activity's default dispatch: the window's views
			// first, then onTouchEvent if none of them handled the event.
			if( getWindow().superDispatchTouchEvent( ev ) ) {
				return true;
			} else {
				return onTouchEvent( ev );
			}
		}
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		// The presenter gets every result after the base class, so request codes are checked
		// there, not here.
		super.onActivityResult( requestCode, resultCode, data );
		/** 添加进P层处理 */
		mPresenter.onActivityResult( requestCode, resultCode, data );
	}
	
	@Override
	public int getLayoutRes() {
		// The layout this screen shows, returned through the base class's layout hook.
		return R.layout.shop_renovation;
	}
	
}
