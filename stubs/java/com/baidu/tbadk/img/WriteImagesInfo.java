// Stand-in for the host's WriteImagesInfo: the images chosen in the album, read from its JSON result
// ({"chosedFiles":[{"filePath":...}]}).
package com.baidu.tbadk.img;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WriteImagesInfo {
    private final List<ImageFileInfo> chosedFiles = new ArrayList<>();

    public void parseJson(String json) {
        try {
            JSONArray files = new JSONObject(json).optJSONArray("chosedFiles");
            for (int i = 0; files != null && i < files.length(); i++) {
                this.chosedFiles.add(new ImageFileInfo(files.getJSONObject(i).optString("filePath")));
            }
        } catch (JSONException e) {
            this.chosedFiles.clear();
        }
    }

    public void updateQuality() {
    }

    public List<ImageFileInfo> getChosedFiles() {
        return this.chosedFiles;
    }

    public void clear() {
        this.chosedFiles.clear();
    }

    public String toJsonString() {
        JSONArray files = new JSONArray();
        for (ImageFileInfo file : this.chosedFiles) {
            files.put(new JSONObject(java.util.Collections.singletonMap("filePath", file.getFilePath())));
        }
        return new JSONObject(java.util.Collections.singletonMap("chosedFiles", files)).toString();
    }
}
