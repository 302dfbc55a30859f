/*
 * Turns script lines into ChlAction lists. process parses the input's lines, then postProcess
 * swaps each include action for the parsed lines of workspacePath/<target>.chl. The input must be
 * set before process and the workspace path before postProcess, and actions stays null until
 * process runs.
 */
package chl.app;

import chl.core.action.ChlAction;
import chl.core.io.ChlContent;
import chl.core.util.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Application {
    protected String split;
    protected String workspacePath;
    protected ChlContent input;
    protected List<ChlAction> actions;

    protected Application(AppPass pass){
        // A null separator falls back to any run of whitespace.
        split = pass.chlSplit == null ? "\\s+" : pass.chlSplit;
    }

    public void setWorkspacePath(String workspacePath) {
        this.workspacePath = workspacePath;
    }

    public void setInput(ChlContent input) {
        this.input = input;
    }

    public List<ChlAction> getActions() {
        return actions;
    }

    public void process(){
        actions = parse(input.getLines());
    }

    public void postProcess(){
        List<ChlAction> result = new ArrayList<>();
        for (ChlAction action: actions) {
            // Included files are parsed but not expanded again, so an include inside one stays in
            // the list as a plain action.
            if (action.getCommand().equals("include"))
                result.addAll(parse(Resource.readFile(workspacePath + "/" + action.getTarget() + ".chl")));
            else
                result.add(action);
        }
        actions = result;
    }

    protected List<ChlAction> parse(List<String> lines){
        List<ChlAction> result = new ArrayList<>();
        for (String line: lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            // Limit 3 keeps the rest of the line in the value, and copyOf pads with nulls: "type
            // #q hi there" gives type, #q, "hi there", while "click button" leaves the value null.
            String[] items = Arrays.copyOf(line.split(split, 3), 3);
            result.add(new ChlAction(items[0], items[1], items[2]));
        }
        return result;
    }
}
