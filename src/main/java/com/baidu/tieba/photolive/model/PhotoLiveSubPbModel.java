/*
 * Extends the sub-post model in photo-live mode and adds timed polling of replies. The launch
 * intent or a restored bundle supplies the poll interval, the keyboard flag and an origin code,
 * and saveInstanceState writes the same three keys back. resume starts a loop on a Handler. Each
 * message 1 refreshes the replies when some are loaded, or loads them otherwise, then schedules
 * the next message. The loop runs until stop clears the queue. The model also sends a request that
 * adds a user to the thread's blacklist with a given mute type.
 */
package com.baidu.tieba.photolive.model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.pb.pb.sub.SubPbModel;
import com.baidu.tieba.photolive.message.RequestPhotoLiveAddBlackMembersMessage;

public class PhotoLiveSubPbModel extends SubPbModel {
    private boolean mHasNewComment;
    private TbPageContext<?> mPageContext;
    private int mPullCommentPerSec;
    private boolean mShowKeyboard;
    private int mFrom;
    /**
     * Every handled tick schedules the next one, so polling repeats at a fixed interval until stop
     * or resume removes the pending messages.
     */
    private final Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    if (PhotoLiveSubPbModel.this.hasSubPostList()) {
                        PhotoLiveSubPbModel.this.refreshSubPbData();
                    } else {
                        PhotoLiveSubPbModel.this.loadSubPbData();
                    }
                    PhotoLiveSubPbModel.this.sendDelayedRefresh();
                    return false;
                default:
                    return false;
            }
        }
    };
    /**
     * Created without a Looper argument, so ticks run on the Looper of the thread that constructs
     * the model.
     */
    private final Handler mHandler = new Handler(this.mHandlerCallback);

    public PhotoLiveSubPbModel(TbPageContext<?> tbPageContext) {
        super(tbPageContext);
        setPhotoLiveMode(true);
        this.mPageContext = tbPageContext;
    }

    @Override
    public void initWithIntent(Intent intent) {
        super.initWithIntent(intent);
        if (intent != null) {
            this.mPullCommentPerSec = intent.getIntExtra("pull_comment_per_sec", -1);
            // A missing or non-positive interval falls back to 30 seconds; mFrom stays -1 when the
            // extra is absent.
            if (this.mPullCommentPerSec <= 0) {
                this.mPullCommentPerSec = 30;
            }
            this.mShowKeyboard = intent.getBooleanExtra("show_keyboard", false);
            this.mFrom = intent.getIntExtra("from", -1);
        }
    }

    @Override
    public void initWithBundle(Bundle bundle) {
        super.initWithBundle(bundle);
        if (bundle != null) {
            this.mPullCommentPerSec = bundle.getInt("pull_comment_per_sec", -1);
            // Applies the same defaults as initWithIntent when state is restored.
            if (this.mPullCommentPerSec <= 0) {
                this.mPullCommentPerSec = 30;
            }
            this.mShowKeyboard = bundle.getBoolean("show_keyboard", false);
            this.mFrom = bundle.getInt("from", -1);
        }
    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        super.saveInstanceState(bundle);
        if (bundle != null) {
            bundle.putInt("from", this.mFrom);
            bundle.putInt("pull_comment_per_sec", this.mPullCommentPerSec);
            bundle.putBoolean("show_keyboard", this.mShowKeyboard);
        }
    }

    @Override
    public boolean loadSubPbData() {
        return super.loadSubPbData();
    }

    private void sendDelayedRefresh() {
        // Seconds are converted to milliseconds: the default 30 gives a 30000 ms delay.
        this.mHandler.sendEmptyMessageDelayed(1, this.mPullCommentPerSec * 1000);
    }

    public void resume() {
        // Clearing first keeps a single polling chain; without it, calling resume twice would
        // queue two ticks per interval.
        this.mHandler.removeCallbacksAndMessages(null);
        sendDelayedRefresh();
    }

    public void stop() {
        // Removes every pending tick; a refresh that is already running is not interrupted.
        this.mHandler.removeCallbacksAndMessages(null);
    }

    public boolean getHasNewComment() {
        return this.mHasNewComment;
    }

    public void setHasNewComment(boolean hasNewComment) {
        this.mHasNewComment = hasNewComment;
    }

    public boolean hasSubPostList() {
        // True only when data exists and its post list has at least one entry. The poll tick uses
        // this to choose between a refresh and a first load.
        return (getPbData() == null || getPbData().getPostList() == null || getPbData().getPostList().size() <= 0) ? false : true;
    }

    public boolean hasMultiplePages() {
        // Needs more than one total page; missing data counts as a single page.
        if (getPbData() == null || getPbData().getTotalPage() <= 1) {
            return false;
        }
        return true;
    }

    public void sendAddBlackMembers(String userId, String userName, String postId, int muteType) {
        // The thread id comes from the model itself; the caller supplies the target user, the post
        // and the mute type.
        RequestPhotoLiveAddBlackMembersMessage requestPhotoLiveAddBlackMembersMessage = new RequestPhotoLiveAddBlackMembersMessage(userId, userName, getThreadId(), postId, muteType);
        sendMessage(requestPhotoLiveAddBlackMembersMessage);
    }

    public boolean getShowKeyboard() {
        return this.mShowKeyboard;
    }

    public boolean isFromPhotoLive() {
        return this.mFrom == 100;
    }

    public boolean isFromLiveFloor() {
        return this.mFrom == 101;
    }
}
