// Stand-in for the host's face text parser: faces are not drawn here, so a text is one text unit.
package com.baidu.tieba.im.chat;

import com.baidu.tbadk.imageManager.TbFaceManager;

import java.util.ArrayList;
import java.util.List;

public class FaceTextParser {
    public static List<TbFaceManager.RichUnit> parseRichUnits(String text) {
        List<TbFaceManager.RichUnit> units = new ArrayList<>();
        units.add(new TbFaceManager.RichUnit(1, text, null));
        return units;
    }
}
