/*
 * Carries the options for one GateBoss run: browser, workspace path, inline script, optional
 * Selenium-style hub URL, and two flags. Every constructor funnels into the five-argument one, and
 * the hub-URL constructor then adds the hub.
 */
package chl.gate;

public class GatePass {
    protected String browserString;
    protected String workspacePath;
    protected String scriptContent;
    protected String hubUrl;

    /**
     * When true, GateBoss returns after the inline script and skips the workspace test cases.
     */
    protected boolean runScriptOnly;
    /**
     * Livestream selects the live executor and also forces a script-only suite.
     */
    protected boolean livestream = false;

    /**
     * Leaves livestream off if the script is null, and otherwise sets it only when the script
     * contains the "#livestream#" marker.
     */
    public GatePass(String browserString, String workspacePath, String scriptContent, boolean runScriptOnly){
        this(browserString, workspacePath, scriptContent, runScriptOnly, false);

        livestream = scriptContent != null && scriptContent.contains("#livestream#");
    }

    public GatePass(String browserString, String workspacePath, String scriptContent,
                    boolean runScriptOnly, boolean livestream){
        this.browserString = browserString;
        this.workspacePath = workspacePath;
        this.scriptContent = scriptContent;
        this.runScriptOnly = runScriptOnly;
        this.livestream = livestream;
    }

    /**
     * Only this constructor sets hubUrl. Otherwise it stays null, and GateBoss falls back to the
     * local executor.
     */
    public GatePass(String hubUrl, String browserString, String workspacePath, String scriptContent,
                    boolean runScriptOnly, boolean livestream){

        this(browserString, workspacePath, scriptContent, runScriptOnly, livestream);
        this.hubUrl = hubUrl;
    }

    public String getBrowserString() {
        return browserString;
    }

    public void setBrowserString(String browserString) {
        this.browserString = browserString;
    }

    public String getWorkspacePath() {
        return workspacePath;
    }

    public void setWorkspacePath(String workspacePath) {
        this.workspacePath = workspacePath;
    }

    public String getScriptContent() {
        return scriptContent;
    }

    public void setScriptContent(String scriptContent) {
        this.scriptContent = scriptContent;
    }

    public boolean isRunScriptOnly() {
        return runScriptOnly;
    }

    public void setRunScriptOnly(boolean runScriptOnly) {
        this.runScriptOnly = runScriptOnly;
    }

    public boolean isLivestream() {
        return livestream;
    }

    public void setLivestream(boolean livestream) {
        this.livestream = livestream;
    }

    public String getHubUrl() {
        return hubUrl;
    }

    public void setHubUrl(String hubUrl) {
        this.hubUrl = hubUrl;
    }
}
