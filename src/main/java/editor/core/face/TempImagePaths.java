package editor.core.face;

import android.os.Environment;

public class TempImagePaths {

    /**
     * Folder of the editors' intermediate images and of the photo picked at home. The hub's Back
     * deletes it whole.
     */
    public static String tempDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BeautyCamera/.temp";
}
