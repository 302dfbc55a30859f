/*
 * Indexes every file under a workspace directory, recursing into subdirectories, as a map from
 * path string to Path.
 */
package chl.executor.service;

import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ExeContext {
    protected Map<String, Path> resourceMap = new HashMap<>();

    public ExeContext(String workspacePath){
        // A null or empty path leaves the map empty.
        if (workspacePath != null && !workspacePath.isEmpty())
            add(new File(workspacePath));
    }

    protected void add(File dir){
        for (File file: dir.listFiles())
            if (file.isFile())
                resourceMap.put(file.getPath(), file.toPath());
            else
                add(file);
    }

    public Map<String, Path> getResourceMap() {
        return resourceMap;
    }
}
