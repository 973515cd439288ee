/*
 * Sends a request to set a photo-live thread's cover image and reports the outcome to a
 * CoverListener. sendSetCover builds an HTTP message from the thread author, the thread id, the
 * photo's server info and the forum id, notifies onSetCoverStart and sends it. The listener
 * registered in the constructor receives the matching response. It passes success, error data, the
 * stored big image URL and the cover status on to the callback. mBigUrl is shared state: it is
 * written when a request is built and read when a response arrives.
 */
package com.baidu.tieba.photolive.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.coreExtra.data.PhotoUrlData;
import com.baidu.tieba.photolive.message.PhotoLiveSetCoverResponseMessage;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;

import tbclient.LiveCoverStatus;

public class PhotoLiveSetCoverModel extends BdBaseModel<PhotoLiveActivity> {
    private String mBigUrl;
    private CoverListener mCallback;
    private PhotoLiveActivity mActivity = null;
    HttpMessageListener mSetCoverListener = new HttpMessageListener(1004101) {
        @Override
        public void onMessage(HttpResponsedMessage httpResponsedMessage) {
            // Only responses whose original message tag equals this model's unique id are handled,
            // so responses to requests sent by other models are ignored.
            if ((httpResponsedMessage instanceof PhotoLiveSetCoverResponseMessage) && httpResponsedMessage.getOrginalMessage().getTag() == PhotoLiveSetCoverModel.this.getUniqueId()) {
                PhotoLiveSetCoverResponseMessage photoLiveSetCoverResponseMessage = (PhotoLiveSetCoverResponseMessage) httpResponsedMessage;
                int error = photoLiveSetCoverResponseMessage.getError();
                String errorString = httpResponsedMessage.getErrorString();
                boolean success = true;
                // Either the response's error flag or a nonzero error code counts as failure. The
                // error string is shown as a toast, and the callback still runs, with success
                // false.
                if (photoLiveSetCoverResponseMessage.hasError() || error != 0) {
                    PhotoLiveSetCoverModel.this.mActivity.showToast(errorString);
                    success = false;
                }
                if (PhotoLiveSetCoverModel.this.mCallback != null) {
                    LiveCoverStatus.Builder builder = new LiveCoverStatus.Builder();
                    builder.status = photoLiveSetCoverResponseMessage.status;
                    builder.status_num = photoLiveSetCoverResponseMessage.statusNum;
                    // The big URL passed on is the one stored by the latest buildSetCoverMessage
                    // call, not one carried in the response.
                    PhotoLiveSetCoverModel.this.mCallback.onSetCoverResult(success, error, errorString, PhotoLiveSetCoverModel.this.mBigUrl, builder.build(false));
                }
            }
        }
    };

    public interface CoverListener {
        void onSetCoverResult(boolean success, int errorCode, String errorString, String bigUrl, LiveCoverStatus liveCoverStatus);

        void onSetCoverStart();
    }

    public boolean cancelLoadData() {
        return false;
    }

    protected boolean LoadData() {
        return false;
    }

    public PhotoLiveSetCoverModel(PhotoLiveActivity photoLiveActivity) {
        super(photoLiveActivity.getPageContext());
        this.mActivity = photoLiveActivity;
        registerListener(this.mSetCoverListener);
    }

    public void setCallback(CoverListener coverListener) {
        this.mCallback = coverListener;
    }

    public void sendSetCover(ThreadData threadData, PhotoUrlData photoUrlData, String forumId) {
        HttpMessage setCoverMessage = buildSetCoverMessage(threadData, photoUrlData, forumId);
        // When the message cannot be built, nothing is sent and onSetCoverStart is not called.
        if (setCoverMessage != null) {
            if (this.mCallback != null) {
                this.mCallback.onSetCoverStart();
            }
            sendMessage(setCoverMessage);
        }
    }

    private HttpMessage buildSetCoverMessage(ThreadData threadData, PhotoUrlData photoUrlData, String forumId) {
        HttpMessage httpMessage = null;
        // Returns null unless the thread, its author, the photo data and its server photo info are
        // all present; mBigUrl is updated only when a message is built.
        if (threadData != null && threadData.getAuthor() != null && photoUrlData != null && photoUrlData.getToServerPhotoInfo() != null) {
            this.mBigUrl = photoUrlData.getBigurl();
            String userId = threadData.getAuthor().getUserId();
            String id = threadData.getId();
            httpMessage = new HttpMessage(1004101);
            httpMessage.addParam("user_id", userId);
            httpMessage.addParam("thread_id", id);
            httpMessage.addParam("livecover_src", photoUrlData.getToServerPhotoInfo());
            httpMessage.addParam("forum_id", forumId);
        }
        return httpMessage;
    }
}
