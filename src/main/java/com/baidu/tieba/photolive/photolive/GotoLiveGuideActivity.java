/*
 * Shows a list of guide descriptions for going live and reports whether all were read. onCreate
 * registers the listeners, lets GotoLiveGuideModel read the intent and request the guide, then
 * builds LiveGuideView; guideListener takes either the socket or the HTTP reply, switches between
 * the content and a network refresh view, and pushes resultList into the view. On finish the
 * view's unread count decides whether all items were seen, which goes back to the caller when
 * opened from mission details and otherwise may trigger requestSetGuideDesc.
 */
package com.baidu.tieba.photolive.photolive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.util.NetworkUtil;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tieba.photolive.message.LiveGuideHttpResponseMessage;
import com.baidu.tieba.photolive.message.LiveGuideResponseMessage;
import com.baidu.tieba.photolive.model.GotoLiveGuideModel;
import com.baidu.tieba.photolive.view.LiveGuideView;

import java.util.List;

import tbclient.TWGuideDesc;

public class GotoLiveGuideActivity extends BaseActivity {
    private LiveGuideView guideView;
    /**
     * Null until a guide reply arrives, so the setData call in onCreate passes null.
     */
    private List<TWGuideDesc> guideList = null;
    private GotoLiveGuideModel model;
    private NetMessageListener emptyListener = new NetMessageListener(1004110, 309284) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerListener(this.guideListener);
        registerListener(this.emptyListener);
        this.model = new GotoLiveGuideModel();
        this.model.initWithIntent(getIntent());
        this.model.requestLiveGuide();
        this.guideView = new LiveGuideView(this);
        this.guideView.setData(this.guideList);
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        if (this.model != null) {
            this.model.requestLiveGuide();
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.guideView.onChangeSkinType(skinType);
    }

    @Override
    public void finish() {
        // Everything counts as seen only when the view reports zero unread items.
        boolean scanAll = this.guideView.getUnreadCount() == 0;
        // Callers from mission details get scan_all in a RESULT_OK intent; for other callers this
        // method sets no result.
        if ("from_misson_details".equals(this.model.getFrom())) {
            Intent intent = new Intent();
            intent.putExtra("scan_all", scanAll);
            setResult(RESULT_OK, intent);
        } else {
            // Host level is read from shared preferences under a key that begins with the current
            // account, defaulting to 0; requestSetGuideDesc is sent only at level 2 with
            // everything read.
            int level = SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", 0);
            if (scanAll && level == 2) {
                this.model.requestSetGuideDesc();
            }
        }
        // Called last, so the result intent is set before the activity closes.
        super.finish();
    }

    private final NetMessageListener guideListener = new NetMessageListener(1004107, 309115) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            boolean notGuideResponse;
            // When offline, the content is hidden behind the refresh view. Its button
            // calls requestLiveGuide again.
            if (!NetworkUtil.isNetAvailable()) {
                GotoLiveGuideActivity.this.showNetRefreshView(GotoLiveGuideActivity.this.guideView.getRootView(), responsedMessage.getErrorString());
                GotoLiveGuideActivity.this.guideView.setContentVisibility(View.GONE);
                return;
            }
            // A reply after an offline pass restores the content that the offline branch hid.
            if (GotoLiveGuideActivity.this.guideView.getContentView().getVisibility() == View.GONE) {
                GotoLiveGuideActivity.this.hideNetRefreshView(GotoLiveGuideActivity.this.guideView.getRootView());
                GotoLiveGuideActivity.this.guideView.setContentVisibility(View.VISIBLE);
            }
            // notGuideResponse is true for any message that is neither guide response type; that case gets a
            // toast and no data change.
            if (!(responsedMessage instanceof LiveGuideResponseMessage) && !(responsedMessage instanceof LiveGuideHttpResponseMessage)) {
                notGuideResponse = true;
            } else {
                notGuideResponse = false;
            }
            if (responsedMessage == null || notGuideResponse) {
                GotoLiveGuideActivity.this.showToast(GotoLiveGuideActivity.this.getActivity().getString(2131692583));
            } else if (responsedMessage != null) {
                // Both reply types carry resultList; whichever arrives replaces guideList, and the
                // view is refreshed with it.
                if (responsedMessage instanceof LiveGuideResponseMessage) {
                    LiveGuideResponseMessage response = (LiveGuideResponseMessage) responsedMessage;
                    GotoLiveGuideActivity.this.guideList = response.resultList;
                } else if (responsedMessage instanceof LiveGuideHttpResponseMessage) {
                    LiveGuideHttpResponseMessage httpResponse = (LiveGuideHttpResponseMessage) responsedMessage;
                    GotoLiveGuideActivity.this.guideList = httpResponse.resultList;
                }
                GotoLiveGuideActivity.this.guideView.setData(GotoLiveGuideActivity.this.guideList);
            }
        }
    };
}
