// Stand-in for the host's NoNetworkView: a bar shown while the network is down; it tells its
// listeners when the connectivity changes.
package com.baidu.tbadk.core.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.tbadk.TbPageContext;

import java.util.ArrayList;
import java.util.List;

public class NoNetworkView extends TextView {
    public interface NetworkChangeListener {
        void onNetworkChange(boolean hasNetwork);
    }

    private final List<NetworkChangeListener> listeners = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean hasNetwork = update();
            for (NetworkChangeListener listener : new ArrayList<>(NoNetworkView.this.listeners)) {
                listener.onNetworkChange(hasNetwork);
            }
        }
    };

    public NoNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("网络不可用");
        update();
    }

    private boolean update() {
        boolean hasNetwork = ScreenUtils.isNetworkAvailable();
        setVisibility(hasNetwork ? GONE : VISIBLE);
        return hasNetwork;
    }

    /** Shows or hides the bar for the given state and tells the listeners. */
    public void refreshNetworkState(boolean hasNetwork) {
        setVisibility(hasNetwork ? GONE : VISIBLE);
        for (NetworkChangeListener listener : new ArrayList<>(this.listeners)) {
            listener.onNetworkChange(hasNetwork);
        }
    }

    public void addNetworkChangeListener(NetworkChangeListener listener) {
        this.listeners.add(listener);
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(this.receiver);
        super.onDetachedFromWindow();
    }
}
