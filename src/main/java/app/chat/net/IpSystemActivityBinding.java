/*
 * Maps the views of the IP and system info screen into typed fields in one pass. A static table
 * pairs each view id with a slot index. mapBindings walks the root once and fills an array of 15
 * slots, and the private constructor casts each slot to its field type. The table assigns no view
 * to slot 0, so the fields use slots 1 to 14.
 */
package app.chat.net;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.xtl.im2333.R;

/**
 * Binding of the ip_system_activity layout: the title bar and the rows of user, device and app facts.
 */
public class IpSystemActivityBinding extends ViewDataBinding {

    /**
     * Shared by every instance and filled once, in the static block. Each index must match the
     * slot cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.userNickLayout, 2);
        sViewsWithIds.put(R.id.userNickTv, 3);
        sViewsWithIds.put(R.id.userIdLayout, 4);
        sViewsWithIds.put(R.id.userIdTv, 5);
        sViewsWithIds.put(R.id.ipSystemManufacturerTv, 6);
        sViewsWithIds.put(R.id.ipSystemModelTv, 7);
        sViewsWithIds.put(R.id.ipSystemVersionNameTv, 8);
        sViewsWithIds.put(R.id.ipSystemVersionCodeTv, 9);
        sViewsWithIds.put(R.id.appNameTv, 10);
        sViewsWithIds.put(R.id.appVersionNameTv, 11);
        sViewsWithIds.put(R.id.appVersionCodeTv, 12);
        sViewsWithIds.put(R.id.userOutIpLayout, 13);
        sViewsWithIds.put(R.id.userOutIpTv, 14);
    }

    public final WtTitleBar titleBar;

    public final LinearLayout userNickLayout;

    public final TextView userNickTv;

    public final LinearLayout userIdLayout;

    public final TextView userIdTv;

    public final TextView ipSystemManufacturerTv;

    public final TextView ipSystemModelTv;

    public final TextView ipSystemVersionNameTv;

    public final TextView ipSystemVersionCodeTv;

    public final TextView appNameTv;

    public final TextView appVersionNameTv;

    public final TextView appVersionCodeTv;

    public final LinearLayout userOutIpLayout;

    public final TextView userOutIpTv;

    public IpSystemActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the array size, one more than the highest index in the table. null means no
        // included layouts are tracked.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    /**
     * A slot whose id is missing from the layout stays null, and so does its field. Adding a view
     * needs a new table entry, a larger count and a cast here.
     */
    private IpSystemActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (WtTitleBar) bindings[1];
        this.userNickLayout = (LinearLayout) bindings[2];
        this.userNickTv = (TextView) bindings[3];
        this.userIdLayout = (LinearLayout) bindings[4];
        this.userIdTv = (TextView) bindings[5];
        this.ipSystemManufacturerTv = (TextView) bindings[6];
        this.ipSystemModelTv = (TextView) bindings[7];
        this.ipSystemVersionNameTv = (TextView) bindings[8];
        this.ipSystemVersionCodeTv = (TextView) bindings[9];
        this.appNameTv = (TextView) bindings[10];
        this.appVersionNameTv = (TextView) bindings[11];
        this.appVersionCodeTv = (TextView) bindings[12];
        this.userOutIpLayout = (LinearLayout) bindings[13];
        this.userOutIpTv = (TextView) bindings[14];
    }
}
