/*
 * Tracks whether the current user follows the live's host and lets the page toggle that follow.
 * The flag starts from host.hadConcerned(). handleGuestAction asks AttentionModel for the opposite
 * state, and the listener on 2001115 updates the flag only when the UpdateAttentionMessage reports
 * success. registerListener must be called before any result can arrive. onPause and onResume
 * decide whether taps send requests at all.
 */
package com.baidu.tieba.photolive.util;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.dialog.TbAlertDialog;
import com.baidu.tbadk.coreExtra.message.UpdateAttentionMessage;
import com.baidu.tbadk.coreExtra.model.AttentionModel;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.pluginPhotoLive.R;

/**
 * A guest's follow of the live's host: the host's attention button and name follow or unfollow
 * the host, and a successful result (2001115) goes to the page's applyMarkState. On leaving a host
 * not followed, the tip offers the follow; either button leaves the page.
 */
public class HostFollowHelper {
    private final PhotoLiveActivity activity;
    private final MetaData host;
    /**
     * Changes only when a successful result arrives, not when a request is sent. Repeated taps
     * before a reply therefore all ask for the same change.
     */
    private boolean followed;
    /**
     * True from the start, so taps work before the first onResume; onPause clears it.
     */
    private boolean resumed = true;
    private final CustomMessageListener attentionListener = new CustomMessageListener(2001115) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            // The message is not matched against the host's id, so any successful update on this
            // command sets the flag.
            if (message instanceof UpdateAttentionMessage && message.getData() != null && ((UpdateAttentionMessage) message).getData().isSuccess) {
                HostFollowHelper.this.followed = ((UpdateAttentionMessage) message).isAttention();
                HostFollowHelper.this.activity.applyMarkState(HostFollowHelper.this.followed, 0);
            }
        }
    };

    public HostFollowHelper(PhotoLiveActivity activity, MetaData host) {
        this.activity = activity;
        this.host = host;
        this.followed = host.hadConcerned();
    }

    public void registerListener() {
        this.activity.registerListener(this.attentionListener);
    }

    public void handleGuestAction() {
        // A tap while paused is dropped, not queued.
        if (this.resumed) {
            // Example: with followed false this sends updateAttention(true, ...), a follow; with
            // followed true it sends an unfollow.
            new AttentionModel(this.activity.getPageContext()).updateAttention(!this.followed, this.host.getPortrait(), this.host.getUserId());
        }
    }

    public void showFollowTip() {
        TbAlertDialog dialog = new TbAlertDialog(this.activity.getPageContext().getPageActivity());
        dialog.setMessage(this.host.getName_show());
        dialog.setPositiveButton(R.string.attend, new TbAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(TbAlertDialog alertDialog) {
                HostFollowHelper.this.handleGuestAction();
                // The page finishes right after the request is sent, without waiting for its
                // result.
                HostFollowHelper.this.activity.finishWithMark(false);
            }
        });
        dialog.setNegativeButton(R.string.no_attention_no_button, new TbAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(TbAlertDialog alertDialog) {
                HostFollowHelper.this.activity.finishWithMark(false);
            }
        });
        dialog.create(this.activity.getPageContext()).show();
    }

    public void onPause() {
        this.resumed = false;
    }

    public void onResume() {
        this.resumed = true;
    }
}
