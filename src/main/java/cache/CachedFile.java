/*
 * Plain holder for a cached file's path, name, length as text, picture id and type, using public
 * fields plus one setter and getter.
 */
package cache;

import java.io.File;

public class CachedFile {
    public String path;
    public String name;
    public String length;
    public int pictureId;
    public String type;

    public void setPath(String path) {
        this.path = path;
        String downloadDir = new File(path).getParentFile().getAbsolutePath();
    }

    public String getType() {
        return type;
    }
}
