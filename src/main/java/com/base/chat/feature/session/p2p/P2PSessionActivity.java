package com.base.chat.feature.session.p2p;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The one-to-one chat screen; holds what the call actions read of it: the other user's id.
 */
public class P2PSessionActivity extends AppCompatActivity {

    public String getUid() {
        return getIntent().getStringExtra("uid");
    }
}
