package com.fenretix.sdk.wepay.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the wallet SDK's pages.
 */
public abstract class AbstractFragment extends Fragment {
}
