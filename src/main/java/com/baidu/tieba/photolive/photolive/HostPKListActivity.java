/*
 * Shows a host's PK result list loaded through HostPKListModel. onCreate builds HostPkListView
 * first, since initData shows the loading view over it, then fills the model from saved state or
 * else the intent and starts loadPkList. modelCallback hides the loading view and either hands
 * DataRes to the view or shows the message as a toast and a refresh view whose button reloads.
 */
package com.baidu.tieba.photolive.photolive;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.photolive.model.HostPKListModel;
import com.baidu.tieba.photolive.view.HostPkListView;

import tbclient.GetPKResultList.DataRes;

public class HostPKListActivity extends BaseActivity<HostPKListActivity> {
    HostPKListModel model;
    HostPkListView pkListView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initUI();
        initData(bundle);
    }

    private void initUI() {
        this.pkListView = new HostPkListView(this);
    }

    private void initData(Bundle bundle) {
        this.model = new HostPKListModel(this);
        this.model.setLoadCallback(this.modelCallback);
        // A saved bundle wins over the intent, restoring what onSaveInstanceState wrote through
        // saveInstanceState.
        if (bundle != null) {
            this.model.initWithBundle(bundle);
        } else {
            Intent intent = getIntent();
            this.model.initWithIntent(intent);
        }
        showLoadingView(this.pkListView.getView(), true);
        this.model.loadPkList();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.pkListView.onChangeSkinType(skinType);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.model.saveInstanceState(outState);
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        hideNetRefreshView(this.pkListView.getView());
        // Retry swaps the refresh view for the loading view before loading again.
        showLoadingView(this.pkListView.getView());
        this.model.loadPkList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.model.destory();
    }

    private HostPKListModel.LoadCallback modelCallback = new HostPKListModel.LoadCallback() {
        @Override
        public void onResult(boolean isOk, String msg, DataRes dataRes) {
            HostPKListActivity.this.hideLoadingView(HostPKListActivity.this.pkListView.getView());
            // On success only the data is set; no toast or refresh view appears.
            if (isOk) {
                HostPKListActivity.this.pkListView.setPkData(dataRes);
                return;
            }
            HostPKListActivity.this.showToast(msg);
            HostPKListActivity.this.showNetRefreshView(HostPKListActivity.this.pkListView.getView(), msg, true);
        }
    };
}
