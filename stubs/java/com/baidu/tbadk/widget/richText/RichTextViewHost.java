// Stand-in for the host's RichTextViewHost: the page that shows rich text gives its view pools and
// hears the taps on links, user names and phone numbers.
package com.baidu.tbadk.widget.richText;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.pool.ObjectPool;
import com.baidu.tbadk.gif.GifView;

public interface RichTextViewHost {
    ListView getListView();

    int getCommentContentId();

    ObjectPool<ImageView> getImageViewPool();

    ObjectPool<TextView> getTextViewPool();

    ObjectPool<GifView> getGifViewPool();

    ObjectPool<View> getViewPool();

    ObjectPool<LinearLayout> getLinearLayoutPool();

    ObjectPool<RelativeLayout> getRelativeLayoutPool();

    void onUserClicked(Context context, String userId);

    void onLinkClicked(Context context, String url);

    void onLinkButtonClicked(Context context, String url);

    void onVideoClicked(Context context, String url);

    void onSongClicked(Context context, String url);

    void onVoiceClicked(Context context, String url);

    void onPhoneClicked(Context context, String phone, String type);
}
