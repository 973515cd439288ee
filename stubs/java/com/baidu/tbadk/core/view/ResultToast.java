// Stand-in for the host's ResultToast: a toast that tells a success or a failure.
package com.baidu.tbadk.core.view;

import android.widget.Toast;

import com.baidu.tbadk.core.TbadkCoreApplication;

public class ResultToast {
    public void showSuccess(String text) {
        Toast.makeText(TbadkCoreApplication.getInst(), text, Toast.LENGTH_SHORT).show();
    }

    public void showFailure(String text) {
        Toast.makeText(TbadkCoreApplication.getInst(), text, Toast.LENGTH_SHORT).show();
    }
}
