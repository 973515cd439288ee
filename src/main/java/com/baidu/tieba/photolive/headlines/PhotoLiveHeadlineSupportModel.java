/*
 * Sends a support request for a forum and thread over socket command 107150. It reports success,
 * the error number, the message, the rank and the zan count through a SupportCallback. Only one
 * request can be in flight: requestSupport refuses while a previous one is pending. The flag
 * clears when the response arrives or when cancelLoadData is called.
 */
package com.baidu.tieba.photolive.headlines;

import com.baidu.adp.base.BdBaseActivity;
import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

public class PhotoLiveHeadlineSupportModel extends BdBaseModel<BdBaseActivity> {
    /**
     * Error numbers that callers can compare against the errorNo passed to SupportCallback.
     */
    public static final int ERROR_NO_SET_COVER = 3200002;
    public static final int ERROR_NO_ATTENTION_HOST = 3200003;

    private SupportCallback callback;
    private boolean mIsLoading;

    static {
        TaskRegisterHelper.registerSocketTask(107150, PhotoLiveHeadlineSupportResponseMessage.class, false, false);
    }

    private SocketMessageListener messageListener = new SocketMessageListener(107150) {
        @Override
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            if (socketResponsedMessage instanceof PhotoLiveHeadlineSupportResponseMessage) {
                mIsLoading = false;
                PhotoLiveHeadlineSupportResponseMessage response = (PhotoLiveHeadlineSupportResponseMessage) socketResponsedMessage;
                if (callback != null) {
                    // Success means an error code of zero. Rank and zanNum are passed in both
                    // cases, and they stay 0 when the reply had no data block.
                    callback.onResult(response.getError() == 0,
                            response.getError(),
                            response.getErrorString(),
                            response.rank,
                            response.zanNum);
                }
            }
        }
    };

    public PhotoLiveHeadlineSupportModel(BdBaseActivity activity) {
        super(activity.getPageContext());
        messageListener.setSelfListener(true);
        registerListener(messageListener);
    }

    protected boolean LoadData() {
        return false;
    }

    public boolean requestSupport(String forumId, String threadId) {
        // Returns false without sending while a request is pending, so two quick taps send only
        // one request.
        if (mIsLoading) {
            return false;
        }
        PhotoLiveHeadlineSupportRequestMessage message = new PhotoLiveHeadlineSupportRequestMessage();
        message.forumId = forumId;
        message.threadId = threadId;
        sendMessage(message);
        // Only the response listener or cancelLoadData clears this flag. Until one of them does,
        // every further request is refused.
        mIsLoading = true;
        return true;
    }

    /**
     * Cancels the pending message and reopens the model for requests; it returns true in every
     * case.
     */
    public boolean cancelLoadData() {
        cancelMessage();
        mIsLoading = false;
        return true;
    }

    public void setCallback(SupportCallback callback) {
        this.callback = callback;
    }

    public interface SupportCallback {
        void onResult(boolean isSuccess, int errorNo, String errorMsg, int rank, int zanNum);
    }
}
