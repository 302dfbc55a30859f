/*
 * One script as a test case: its text split into lines, the actions run for it, and an outcome
 * fixed by done.
 */
package chl.core.io;

import chl.core.action.ChlAction;

import java.util.List;

public class ChlTestCase extends ChlContent {
    protected List<ChlAction> actions;
    protected boolean passed;

    public ChlTestCase(String content){
        lines = content.lines().toList();
    }

    public ChlContent getContent() {
        return this;
    }

    public List<ChlAction> getActions() {
        return actions;
    }

    public void setActions(List<ChlAction> actions) {
        this.actions = actions;
    }

    public boolean isPassed() {
        return passed;
    }

    public void done(){
        // An empty action list counts as failed, and done must follow setActions.
        passed = !actions.isEmpty() && actions.stream().allMatch(ChlAction::isPassed);
    }
}
