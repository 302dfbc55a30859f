/*
 * Holds one parsed command with its target and optional value, plus the pass flag and message an
 * executor records after running it.
 */
package chl.core.action;

public class ChlAction {
    protected String command;
    protected String target;
    protected String value;
    protected boolean passed;
    protected String message;

    public ChlAction(String command, String target, String value){
        this.command = command;
        this.target = target;
        this.value = value;
    }

    public String getCommand() {
        return command;
    }

    public String getTarget() {
        return target;
    }

    public String getValue() {
        return value;
    }

    public boolean isPassed() {
        return passed;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The executor sets "PASSED" on success, otherwise the first line of the error message.
     */
    public void setResult(boolean passed, String message) {
        this.passed = passed;
        this.message = message;
    }
}
