/*
 * Command-line runner that builds a GatePass, runs the suite, then prints each case's outcome with
 * its failed actions' messages and finally the suite's outcome.
 */
package chl.gate;

import chl.core.io.ChlTestCase;
import chl.core.io.ChlTestSuite;

import java.nio.file.Files;
import java.nio.file.Path;

public class Example {

    public static void main(String[] args) throws Exception {
        String script = args.length > 2 ? Files.readString(Path.of(args[2])) : null;
        boolean scriptOnly = args.length > 3 && Boolean.parseBoolean(args[3]);
        // Arguments follow the tests' GatePass order: browser, workspace, optional script file,
        // script-only flag; a fifth goes first, where the tests put a hub URL, and requires the
        // third and fourth.
        ChlTestSuite ts = GateBoss.run(args.length > 4 ? new GatePass(args[4], args[0], args[1], script, scriptOnly, false)
                : new GatePass(args[0], args[1], script, scriptOnly));
        for (ChlTestCase tc: ts.getTestcases())
            if (tc != null)
                System.out.println(tc.getName() + (tc.isPassed() ? ": PASSED" : ": FAILED "
                        + tc.getActions().stream().filter(a -> !a.isPassed()).map(a -> a.getMessage()).toList()));
        System.out.println("Suite" + (ts.isPassed() ? ": PASSED" : ": FAILED"));
    }
}
