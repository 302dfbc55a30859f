/*
 * Runs a test session and returns its results as a ChlTestSuite. It first picks an executor: a
 * live one for livestream passes, a hub-backed one when a hub URL is given, or a local one
 * otherwise. It then reads root-regex resource files into a key/value map, gives that map to the
 * executor, and builds the Application from the split pattern. The optional inline script runs
 * first. After that, either a script-only suite is returned or every workspace test case runs in
 * name order. Each run goes through the Application and then the executor.
 */
package chl.gate;

import chl.app.AppHelper;
import chl.app.AppPass;
import chl.app.Application;
import chl.core.action.ChlAction;
import chl.core.io.ChlContent;
import chl.core.io.ChlTestCase;
import chl.core.io.ChlTestSuite;
import chl.core.util.Resource;
import chl.executor.service.ExeBoss;
import chl.executor.service.ExecutorService;
import chl.executor.service.ExecutorServiceBase;

import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GateBoss {

    public static String CHL_SPLIT = "chlSplit";

    public static ChlTestSuite run(GatePass pass){

        ExecutorService executor;
        // Livestream takes precedence over the hub URL, and the hub is used only when its URL is
        // non-empty.
        if (pass.isLivestream())
            executor = ExeBoss.buildLiveExecutorService(pass.getBrowserString(), pass.getWorkspacePath());
        else if(pass.hubUrl != null && !pass.hubUrl.isEmpty()) {
            executor = ExeBoss.setUpExecutorService(pass.hubUrl, pass.getBrowserString(), pass.getWorkspacePath());
        }else
            executor = ExeBoss.setUpExecutorService(pass.getBrowserString(), pass.getWorkspacePath());

        // The cast fails unless ExeBoss returned an ExecutorServiceBase; its context supplies both
        // the resource map and the final suite context.
        ExecutorServiceBase ebase = (ExecutorServiceBase)executor;

        Map<String, Path> resourceMap = ebase.getContext().getResourceMap();
        Map<String, String> rootRegexMap = getRootRegex(resourceMap);
        ebase.setRootRegexMap(rootRegexMap);

        // The key is lowercased because getRootRegex lowercases its keys, so "chlSplit" is looked
        // up as "chlsplit".
        AppPass aPass = new AppPass(rootRegexMap.get(CHL_SPLIT.toLowerCase()));

        Application app = AppHelper.setUpApp(aPass);
        app.setWorkspacePath(pass.getWorkspacePath());

        ChlTestCase scriptTc = null;
        String scriptContent = pass.getScriptContent();
        if (scriptContent != null && ! scriptContent.isEmpty()){
            scriptTc = new ChlTestCase(scriptContent);
            scriptTc.setName("Script");

            // The token here is the test case's hash code as text.
            run(scriptTc.getContent(), scriptTc.hashCode()+"", app, executor);
            // The same Application is reused for every run, so its actions must be read right
            // after each run.
            scriptTc.setActions(app.getActions());
            scriptTc.done();
        }

        if (pass.isRunScriptOnly() || pass.isLivestream()){
            ChlTestSuite scriptTs = new ChlTestSuite("Script");
            scriptTs.getTestcases().add(scriptTc);
            scriptTs.done();
            scriptTs.acceptContext(ebase.getContext());
            return scriptTs;
        }

        ChlTestSuite ts = new ChlTestSuite("", resourceMap, pass.getWorkspacePath());
        // Sorting by name keeps the execution order the same between runs.
        ts.getTestcases().sort(Comparator.comparing(ChlContent::getName));

        for (ChlTestCase tc: ts.getTestcases()) {
            run(tc.getContent(), String.format("%s.%s", ts.getName(), tc.getName()), app, executor);
            tc.setActions(app.getActions());
            tc.done();
        }

        ts.done();
        ts.acceptContext(ebase.getContext());
        return ts;
    }

    /**
     * Processing and post-processing must finish before the actions are collected and handed to
     * the executor.
     */
    protected static void run(ChlContent content, String token, Application app, ExecutorService executor){
        app.setInput(content);
        app.process();
        app.postProcess();
        run(app.getActions(), token, executor);
    }

    protected static void run(List<ChlAction> actions, String token, ExecutorService executor){
        executor.execute(actions, token);
    }

    /**
     * Handles each resource path ending in ROOT_REGEX_FILENAME. Its first line is a separator
     * regex, and every later line is split once on it into a lowercase key and a trimmed value.
     * For example, with separator "=", the line "Key = v" becomes "key" -> "v". Lines without the
     * separator are skipped, and later entries overwrite earlier ones with the same key.
     */
    protected static Map<String, String> getRootRegex(Map<String, Path> resourceMap){
        Map<String, String> result = new HashMap<>();
        for(String sPath: resourceMap.keySet()){
            if (sPath.endsWith(ExeBoss.ROOT_REGEX_FILENAME)){
                List<String> lines = Resource.readFile(sPath);
                String rootPattern = Resource.toANSI(lines.isEmpty() ? "" : lines.get(0));
                for (int i = 1; i < lines.size(); i++){
                    String[] items = lines.get(i).split(rootPattern, 2);
                    if (items.length == 2)
                        result.put(items[0].trim().toLowerCase(), items[1].trim());
                }
            }
        }
        return result;
    }
}
