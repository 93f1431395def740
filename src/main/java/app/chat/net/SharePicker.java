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


    public final QMUIBottomSheet.BottomGridSheetBuilder sheet;

    /**
     * Item tags 0, 1 and 2 must match the switch cases below; adding a platform needs both a new
     * item and a new case.
     */
    public SharePicker(Activity activity, ShareListener listener) {
        QMUIBottomSheet.BottomGridSheetBuilder temp = new QMUIBottomSheet.BottomGridSheetBuilder(activity);

        temp.addItem(R.drawable.androidutils_ic_qq, "QQ", 0, 0);
        temp.addItem(R.drawable.androidutils_ic_weixin, "微信", 1, 0);
        temp.addItem(R.drawable.androidutils_ic_wechatmoments, "朋友圈", 2, 0);
        temp.setAddCancelBtn(true);
        temp.setRadius(DimensionUtils.dpToPx(19.0F));
        temp.setAllowDrag(true);
        temp.setTitle("选择要分享的平台");
        temp.setSkinManager(ActivityUtils.of(activity));
        // The sheet is dismissed before the listener runs, and an unknown tag is ignored.
        temp.setOnSheetItemClickListener((dialog, tag) -> {
                    dialog.dismiss();
                    int num = (int) tag.getTag();
                    switch (num) {
                        case 0:
                            listener.onQqShare(dialog, tag);
                            break;
                        case 1:
                            listener.onWeixinShare(dialog, tag);
                            break;
                        case 2:
                            listener.onMomentsShare(dialog, tag);
                            break;
                        default:
                            break;
                    }
                });
        sheet = temp;
    }

    public void show2() {
        // Builds a new sheet from the builder on every call.
        sheet.build().show();
    }

}
