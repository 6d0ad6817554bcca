/*
 * Locates downloaded episode videos in a "download" folder under the app's internal files
 * directory. One eager singleton serves all callers, holds no state, and creates the folder on
 * demand each time it is asked for.
 */
package app.player.video.download;

import com.leibown.base.utils.Utils;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public File getFolder() {
        File folder = new File(Utils.getContext().getFilesDir(), "download");
        folder.mkdirs();
        return folder;
    }

    // a download is the file <vod_id>_<ju_id>.mp4 in the folder
    public boolean isDownloaded(EpisodesEntity episode) {
        // For example, vod_id 12 and ju_id 3 checks for download/12_3.mp4.
        return new File(getFolder(), episode.getVod_id() + "_" + episode.getJu_id() + ".mp4").exists();
    }

    public List<File> getDownloads() {
        List<File> files = new ArrayList<>();
        File[] found = getFolder().listFiles();
        // listFiles gives null when the folder can't be listed, and the result is then an empty
        // list; any file in the folder is returned, not only .mp4 ones.
        if (found != null) {
            Collections.addAll(files, found);
        }
        return files;
    }
}
