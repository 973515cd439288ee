// Stand-in for the host's face (emoticon) manager: the unit a text is cut into, text or face.
package com.baidu.tbadk.imageManager;

public class TbFaceManager {
    public static class RichUnit {
        /** 1 text, 2 face. */
        public Integer type;
        public String text;
        public String faceName;

        public RichUnit(Integer type, String text, String faceName) {
            this.type = type;
            this.text = text;
            this.faceName = faceName;
        }
    }
}
