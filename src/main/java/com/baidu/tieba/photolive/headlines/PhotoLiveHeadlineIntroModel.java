/*
 * Requests the benefit list and rule text for one thread over socket command 107153 and hands them
 * to an IntroCallback. The thread id comes from the launching Intent or a restored Bundle, and it
 * has to be set before requestBenefitRules builds the request. The listener registered in the
 * constructor takes the matching response and clears the loading flag. On success it keeps the
 * benefit list and refills the held rules list before calling back.
 */
package com.baidu.tieba.photolive.headlines;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.base.BdBaseActivity;
import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

import java.util.ArrayList;
import java.util.List;

import protobuf.GetTWHotBenefitRule.BenefitInfo;

public class PhotoLiveHeadlineIntroModel extends BdBaseModel<BdBaseActivity> {
    private IntroCallback callback;
    private String threadId;
    private boolean mIsLoading;

    private List<BenefitInfo> benefitInfos;

    private ArrayList<String> rules = new ArrayList<>();

    static {
        // Runs once when the class loads, so replies for 107153 decode into
        // PhotoLiveHeadlineIntroResponseMessage before any instance listens.
        TaskRegisterHelper.registerSocketTask(107153, PhotoLiveHeadlineIntroResponseMessage.class, false, false);
    }

    private SocketMessageListener messageListener = new SocketMessageListener(107153) {
        @Override
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            if (socketResponsedMessage instanceof PhotoLiveHeadlineIntroResponseMessage) {
                mIsLoading = false;
                PhotoLiveHeadlineIntroResponseMessage response = (PhotoLiveHeadlineIntroResponseMessage) socketResponsedMessage;
                if (response.getError() != 0 && callback != null) {
                    callback.onResult(false, response.getErrorString(), null, null);
                } else {
                    benefitInfos = response.benefitInfos;
                    // The rules replace those held, and the callback receives this same list
                    // object.
                    rules.clear();
                    if (response.rules != null) {
                        rules.addAll(response.rules);
                    }
                    if (callback != null) {
                        callback.onResult(true, null, benefitInfos, rules);
                    }
                }
            }
        }
    };

    public PhotoLiveHeadlineIntroModel(BdBaseActivity baseActivity) {
        super(baseActivity.getPageContext());
        messageListener.setSelfListener(true);
        registerListener(messageListener);
    }

    public void initWithIntent(Intent intent) {
        if (intent != null) {
            // The "thread_id" key is the same one saveToBundle writes and initWithBundle reads, so
            // a recreated screen asks about the same thread.
            threadId = intent.getStringExtra("thread_id");
        }
    }

    public void initWithBundle(Bundle bundle) {
        if (bundle != null) {
            threadId = bundle.getString("thread_id");
        }
    }

    public void saveToBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putString("thread_id", threadId);
        }
    }

    /**
     * Returns false without loading anything; requests go through requestBenefitRules instead.
     */
    protected boolean LoadData() {
        return false;
    }

    /**
     * 请求福利规则
     */
    public void requestBenefitRules() {
        PhotoLiveHeadlineIntroMessage message = new PhotoLiveHeadlineIntroMessage();
        message.threadId = threadId;
        sendMessage(message);
        // The flag is set here but not checked before sending, so each call sends its own request.
        mIsLoading = true;
    }

    /**
     * Cancels this model's pending message and clears the flag; it returns true in every case.
     */
    public boolean cancelLoadData() {
        cancelMessage();
        mIsLoading = false;
        return true;
    }

    public void setCallback(IntroCallback callback) {
        this.callback = callback;
    }

    public interface IntroCallback {
        /**
         * On failure both lists are null. On success rules is the model's own list, which the next
         * successful reply clears and refills.
         */
        void onResult(boolean isSuccess, String errorMsg, List<BenefitInfo> benefitInfos, ArrayList<String> rules);
    }
}
