/*
 * Data-binding class for the scanner layout. The static table maps five view ids to slots in the
 * array that mapBindings fills. The private constructor then casts each slot to its typed field.
 */
package app.chat.net;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.oblaria.qrcode.R;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Binding of the activity_qrcode_decoder layout.
 */
public class QRCodeDecoderBinding extends ViewDataBinding {

    /**
     * The slot numbers here must match the indices the private constructor reads; no field reads
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.zxingView, 3);
        sViewsWithIds.put(R.id.tvTip, 4);
        sViewsWithIds.put(R.id.btnMyQrCode, 5);
    }

    public final View layoutTop;

    public final WtTitleBar titleBar;

    public final ZXingView zxingView;

    public final TextView tvTip;

    public final View btnMyQrCode;

    public QRCodeDecoderBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots cover indices 0 to 5, and 5 is the highest index the table uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private QRCodeDecoderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the base class that this binding observes no local fields.
        super(bindingComponent, root, 0);
        this.layoutTop = (View) bindings[1];
        this.titleBar = (WtTitleBar) bindings[2];
        this.zxingView = (ZXingView) bindings[3];
        this.tvTip = (TextView) bindings[4];
        this.btnMyQrCode = (View) bindings[5];
    }
}
