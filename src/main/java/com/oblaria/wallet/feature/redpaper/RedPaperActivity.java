/*
 * Screen that copies the chat link id from its launch intent into a session object exposed through
 * getChatSession, and shows the one-to-one red packet fragment.
 */
package com.oblaria.wallet.feature.redpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

import app.chat.net.RedPaperP2pFragment;

/**
 * Hosts the one-to-one red packet for the chat given by the extra "chatlinkid".
 */
public class RedPaperActivity extends AppCompatActivity {

    private final WxChatItemInfoResp chatSession = new WxChatItemInfoResp();

    public static void start(Context context, String chatlinkid) {
        context.startActivity(new Intent(context, RedPaperActivity.class).putExtra("chatlinkid", chatlinkid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatSession.chatlinkid = getIntent().getStringExtra("chatlinkid");
        // The fragment is added only on a first creation, because after recreation the fragment
        // manager restores the existing fragment and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new RedPaperP2pFragment()).commit();
        }
    }

    public WxChatItemInfoResp getChatSession() {
        return chatSession;
    }
}
