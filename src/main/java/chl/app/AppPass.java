/*
 * Carries the field separator regex for a new Application; null selects whitespace.
 */
package chl.app;

public class AppPass {
    protected String chlSplit;

    public AppPass(String chlSplit){
        this.chlSplit = chlSplit;
    }
}
