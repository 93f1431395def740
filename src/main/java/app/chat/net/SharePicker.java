/*
 * Builds a QMUI bottom grid sheet with QQ, WeChat and Moments items, a cancel button, rounded
 * corners, dragging and a title. Each item carries an int tag (0, 1 or 2). On a click, the sheet
 * is dismissed first, and the tag then picks which ShareListener method receives the sheet and the
 * clicked view. Any other tag is ignored.
 */
package app.chat.net;

import android.app.Activity;
import android.view.View;

import com.oblaria.androidutils.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * 分享选择器
 */
public class SharePicker {

    public interface ShareListener {
        void onQqShare(QMUIBottomSheet sheet, View view);

        void onWeixinShare(QMUIBottomSheet sheet, View view);

        void onMomentsShare(QMUIBottomSheet sheet, View view);
    }


    public final QMUIBottomSheet.BottomGridSheetBuilder sheetBuilder;

    public SharePicker(Activity activity, ShareListener listener) {
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(activity);

        // The values 0, 1 and 2 passed here are the tags the click listener switches on; they must
        // stay in step with the switch cases.
        builder.addItem(R.drawable.androidutils_ic_qq, "QQ", 0, 0);
        builder.addItem(R.drawable.androidutils_ic_weixin, "微信", 1, 0);
        builder.addItem(R.drawable.androidutils_ic_wechatmoments, "朋友圈", 2, 0);
        builder.setAddCancelBtn(true);
        // A 19dp corner radius is converted to pixels for the current screen density.
        builder.setRadius(DimensionUtils.dpToPx(19.0F));
        builder.setAllowDrag(true);
        builder.setTitle("选择要分享的平台");
        builder.setSkinManager(ActivityUtils.of(activity));
        builder.setOnSheetItemClickListener((dialog, itemView) -> {
                    // Dismissed before dispatch, so each listener method receives a sheet that is
                    // already closing.
                    dialog.dismiss();
                    // The tag is unboxed to int; a null or non-Integer tag would throw before the
                    // switch.
                    int tag = (int) itemView.getTag();
                    switch (tag) {
                        case 0:
                            listener.onQqShare(dialog, itemView);
                            break;
                        case 1:
                            listener.onWeixinShare(dialog, itemView);
                            break;
                        case 2:
                            listener.onMomentsShare(dialog, itemView);
                            break;
                        default:
                            break;
                    }
                });
        sheetBuilder = builder;
    }

    public void show() {
        // Each call builds a new sheet from the same configured builder.
        sheetBuilder.build().show();
    }

}
