/*
 * Binds task rows for a two-type RecyclerView list, and both types inflate the same shop_task_item
 * layout. convert branches first on the view type, then on item.getState(). Each state branch sets
 * the row background, the action button's text, colors and visibility, and whether ll_fail shows.
 * Child clicks are registered on btn_completed for every row, and on ll_fail only for type-2 rows,
 * so the host's child-click listener receives those views.
 */
package com.solveren.haima.adapter.SellerAdapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.ShopTaskBean;
import com.solveren.haima.util.UIUtils;

import java.util.List;

public class ShopTaskAdapter extends BaseMultiItemQuickAdapter<ShopTaskBean,BaseViewHolder> {


    public ShopTaskAdapter(List<ShopTaskBean> data) {
        super(data);
        // Both types share one layout, so all of their difference lives in convert: type 1 hides
        // tv_context, and type 2 shows it with the item's context text.
        addItemType(1, R.layout.shop_task_item);
        addItemType(2, R.layout.shop_task_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopTaskBean item) {
        // Rows are recycled, so each branch resets every view it touches. A state with no case,
        // such as 5, leaves the background, button and ll_fail as the previous item bound to this
        // view left them.
        int type = helper.getItemViewType();
        switch(type){
            case 1:
                // In BaseViewHolder, setGone(id, false) makes the view GONE and setGone(id, true)
                // makes it VISIBLE, so type 1 never shows tv_context.
                helper.setText(R.id.tv_title,item.getTitle())
                        .setGone(R.id.tv_context,false)
                        .addOnClickListener(R.id.btn_completed);
                    // Type 1 knows only states 0, 1 and 100. Here state 1 draws as completed,
                    // whereas in type 2 state 1 draws as awaiting review and completion is state
                    // 2.
                    switch (item.getState()){
                        //未完成
                        case 0:
                            // setVisible(id, true) toggles between VISIBLE and INVISIBLE, so the
                            // button keeps its layout space in every state. The statement after
                            // this chain replaces its background with a flat color.
                            helper.setBackgroundRes(R.id.ll_bg,R.drawable.bg_white_15)//背景
                                    .setText(R.id.btn_completed, UIUtils.getContext().getResources().getString(R.string.go_completed))//按钮文字
                                    .setTextColor(R.id.btn_completed, Color.parseColor("#FFFFFF"))//按钮文字颜色
                                    .setGone(R.id.ll_fail,false)
                                    .setVisible(R.id.btn_completed,true);//按钮可见
                            helper.getView(R.id.btn_completed).setBackgroundColor(Color.parseColor("#FF0E3B"));//按钮背景
                             break;
                        //已完成
                        case 1:
                            helper.setBackgroundRes(R.id.ll_bg,R.drawable.bg_white_15)//背景
                                    .setText(R.id.btn_completed, UIUtils.getContext().getResources().getString(R.string.completed))
                                    .setTextColor(R.id.btn_completed, Color.parseColor("#B0B0B0"))
                                    .setGone(R.id.ll_fail,false)
                                    .setVisible(R.id.btn_completed,true);

                            helper.getView(R.id.btn_completed).setBackgroundColor(Color.parseColor("#FFFFFF"));
                            break;
                        // 不满足
                        case  100:
                            // State 100 swaps in the faded bg_white_50_15 background and a light
                            // grey button but keeps the go_completed text. The btn_completed
                            // listener was registered before the switch, so taps still reach the
                            // host.
                            helper.setBackgroundRes(R.id.ll_bg,R.drawable.bg_white_50_15)//背景
                                    .setText(R.id.btn_completed, UIUtils.getContext().getResources().getString(R.string.go_completed))//按钮文字
                                    .setTextColor(R.id.btn_completed, Color.parseColor("#FFFFFF"))//按钮文字颜色
                                    .setGone(R.id.ll_fail,false)
                                    .setVisible(R.id.btn_completed,true);

                            helper.getView(R.id.btn_completed).setBackgroundColor(Color.parseColor("#DBDBDB"));
                            break;
                    }


                break;
            case 2:
                // Type 2 also reports taps on ll_fail, which is the only action view shown in
                // state -1.
                helper.setText(R.id.tv_title,item.getTitle())
                        .setGone(R.id.tv_context,true)
                        .setText(R.id.tv_context,item.getContext())
                        .addOnClickListener(R.id.btn_completed)
                        .addOnClickListener(R.id.ll_fail);

                switch (item.getState()){
                    //未完成
                    case 0:
                        helper.setBackgroundRes(R.id.ll_bg,R.drawable.bg_white_15)//背景
                                .setText(R.id.btn_completed, UIUtils.getContext().getResources().getString(R.string.go_completed))//按钮文字
                                .setTextColor(R.id.btn_completed, Color.parseColor("#FFFFFF"))//按钮文字颜色
                                .setGone(R.id.ll_fail,false)
                                .setVisible(R.id.btn_completed,true);//按钮可见
                        helper.getView(R.id.btn_completed).setBackgroundColor(Color.parseColor("#FF0E3B"));//按钮背景
                        break;
                    //审核号失败
                    case -1:
                        // State -1 makes the button INVISIBLE and leaves its text and colors
                        // untouched. This does no harm, because every other state sets them again
                        // before making the button visible.
                        helper.setBackgroundRes(R.id.ll_bg,R.drawable.bg_white_15)
                                .setGone(R.id.ll_fail,true)
                                .setVisible(R.id.btn_completed,false);
                        break;
                    //已完成
                    case 2:
                        helper.setBackgroundRes(R.id.ll_bg,R.drawable.bg_white_15)//背景
                                .setText(R.id.btn_completed, UIUtils.getContext().getResources().getString(R.string.completed))
                                .setTextColor(R.id.btn_completed, Color.parseColor("#B0B0B0"))
                                .setGone(R.id.ll_fail,false)
                                .setVisible(R.id.btn_completed,true);

                        helper.getView(R.id.btn_completed).setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    //待审核
                    case 1:
                        // States 1 and 3 both draw the to_reviewed text in orange on a white
                        // button.
                        helper.setBackgroundRes(R.id.ll_bg,R.drawable.bg_white_15)//背景
                                .setText(R.id.btn_completed, UIUtils.getContext().getResources().getString(R.string.to_reviewed))
                                .setTextColor(R.id.btn_completed, Color.parseColor("#FF850E"))
                                .setGone(R.id.ll_fail,false)
                                .setVisible(R.id.btn_completed,true);
                        helper.getView(R.id.btn_completed).setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    //未通过
                    case 3:
                        helper.setBackgroundRes(R.id.ll_bg,R.drawable.bg_white_15)//背景
                                .setText(R.id.btn_completed, UIUtils.getContext().getResources().getString(R.string.to_reviewed))
                                .setTextColor(R.id.btn_completed, Color.parseColor("#FF850E"))
                                .setGone(R.id.ll_fail,false)
                                .setVisible(R.id.btn_completed,true);

                        helper.getView(R.id.btn_completed).setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    //不满足
                    case 100:
                        helper.setBackgroundRes(R.id.ll_bg,R.drawable.bg_white_50_15)//背景
                                .setText(R.id.btn_completed, UIUtils.getContext().getResources().getString(R.string.go_completed))//按钮文字
                                .setTextColor(R.id.btn_completed, Color.parseColor("#FFFFFF"))//按钮文字颜色
                                .setGone(R.id.ll_fail,false)
                                .setVisible(R.id.btn_completed,true);

                        helper.getView(R.id.btn_completed).setBackgroundColor(Color.parseColor("#DBDBDB"));
                        break;
                }


                break;

        }


    }
}
