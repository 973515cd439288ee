// Stand-in for the host's RichTextCallback: a page that takes the taps on its rich text (a link
// goes to openPersonInfo, a user name to handleUrlClick, a phone number to onPhoneClick, as the
// live page's methods do).
package com.baidu.tbadk.widget.richText;

import android.content.Context;

public interface RichTextCallback {
    void openPersonInfo(Context context, String url);

    void handleUrlClick(Context context, String userId);

    void onPhoneClick(Context context, String phone, String type);
}
