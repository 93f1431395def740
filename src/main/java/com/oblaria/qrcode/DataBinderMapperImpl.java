/*
 * Resolves data binding classes for the two QR code layouts. getDataBinder picks a branch by
 * layout id, then requires the root view's tag to match that layout's tag before building the
 * binding. A mismatched tag throws IllegalArgumentException, and any other layout gives null.
 * getLayoutId maps a tag back to its layout id, or to 0 for an unknown tag.
 */
package com.oblaria.qrcode;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.net.FriendInfoBindingImpl;
import app.chat.net.QRCodeDecoderBinding;

/**
 * Maps the qrcode module's layouts to their data binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is read once for both branches; a null tag fails the equals check and so throws.
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_qrcode_decoder) {
            if ("layout/activity_qrcode_decoder_0".equals(tag)) {
                return new QRCodeDecoderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_qrcode_decoder is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_qrcode_my) {
            if ("layout/activity_qrcode_my_0".equals(tag)) {
                return new FriendInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_qrcode_my is invalid. Received: " + tag);
        }
        // Null means this mapper has no binding for the layout.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/activity_qrcode_decoder_0".equals(tag) ? R.layout.activity_qrcode_decoder
                : "layout/activity_qrcode_my_0".equals(tag) ? R.layout.activity_qrcode_my : 0;
    }
}
