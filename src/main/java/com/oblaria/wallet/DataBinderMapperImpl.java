/*
 * Resolves data binding classes for the wallet item layout and the one-to-one red packet layout.
 * The layout id selects a branch, and the root view's tag must match that layout's tag, or an
 * IllegalArgumentException is thrown. A layout not handled here gives null. getLayoutId reverses
 * the tag-to-id mapping and returns 0 for an unknown tag; convertBrIdToString names binding
 * resource ids.
 */
package com.oblaria.wallet;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.net.WalletItemBinding;
import app.chat.net.WalletRedPaperP2pBindingImpl;

/**
 * Maps the wallet module's layouts to their data binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.wallet_item) {
            Object tag = view.getTag();
            if ("layout/wallet_item_0".equals(tag)) {
                return new WalletItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for wallet_item is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.wallet_redpaper_p2p_fragment) {
            Object tag = view.getTag();
            if ("layout/wallet_redpaper_p2p_fragment_0".equals(tag)) {
                return new WalletRedPaperP2pBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for wallet_redpaper_p2p_fragment is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/wallet_redpaper_p2p_fragment_0".equals(tag)) {
            return R.layout.wallet_redpaper_p2p_fragment;
        }
        return "layout/wallet_item_0".equals(tag) ? R.layout.wallet_item : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 is the catch-all "_all" entry and 1 is "viewModel"; any other id gives null.
        return localId == 0 ? "_all" : localId == 1 ? "viewModel" : null;
    }
}
