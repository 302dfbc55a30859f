/*
 * Factory for executors: a new one per setUp call, or one shared live executor that keeps its
 * browser session between runs.
 */
package chl.executor.service;

public class ExeBoss {

    public static final String ROOT_REGEX_FILENAME = "root.regex";

    /**
     * ExecutorServiceBase.execute compares itself with this instance to decide whether to quit the
     * browser.
     */
    protected static ExecutorServiceBase liveExecutor;

    public static ExecutorService setUpExecutorService(String browserString, String workspacePath){
        return setUpExecutorService(null, browserString, workspacePath);
    }

    public static ExecutorService setUpExecutorService(String hubUrl, String browserString, String workspacePath){
        return new ExecutorServiceBase(hubUrl, browserString, workspacePath);
    }

    public static ExecutorService buildLiveExecutorService(String browserString, String workspacePath){
        if (liveExecutor == null)
            liveExecutor = new ExecutorServiceBase(null, browserString, workspacePath);
        return liveExecutor;
    }
}
