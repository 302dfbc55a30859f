/*
 * Collects test cases from a workspace's resource map and rolls their outcomes into one suite
 * result through done.
 */
package chl.core.io;

import chl.core.util.Resource;
import chl.executor.service.ExeContext;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChlTestSuite extends ChlContent {
    protected List<ChlTestCase> testcases = new ArrayList<>();
    protected boolean passed;
    protected ExeContext context;

    public ChlTestSuite(String name){
        this.name = name;
    }

    public ChlTestSuite(String name, Map<String, Path> resourceMap, String workspacePath){
        this(name);
        // Only .chl files become test cases; the key string is the path read, the Path value gives
        // the name.
        resourceMap.forEach((sPath, path) -> {
            if (sPath.endsWith(".chl")) {
                ChlTestCase tc = new ChlTestCase(String.join("\n", Resource.readFile(sPath)));
                // The name is the path relative to the workspace without its .chl suffix, so
                // workspace/b/c.chl becomes b/c.
                tc.setName(Path.of(workspacePath).relativize(path).toString().replaceAll("\\.chl$", ""));
                testcases.add(tc);
            }
        });
    }

    public List<ChlTestCase> getTestcases() {
        return testcases;
    }

    public boolean isPassed() {
        return passed;
    }

    public void done(){
        // Null entries are skipped, and an empty suite counts as passed.
        passed = testcases.stream().allMatch(tc -> tc == null || tc.isPassed());
    }

    public void acceptContext(ExeContext context){
        this.context = context;
    }
}
