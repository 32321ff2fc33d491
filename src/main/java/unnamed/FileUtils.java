/*
 * Builds a file path under the app-specific external files directory, creating the named subfolder
 * on the way.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class FileUtils {
    /** 应用外部文件目录下 dir 中名为 name 的文件路径，目录不存在时创建 */
    public static String getFilePath(Context context, String dir, String name) {
        File folder = new File(context.getExternalFilesDir(null), dir);
        folder.mkdirs();
        return new File(folder, name).getPath();
    }
}
