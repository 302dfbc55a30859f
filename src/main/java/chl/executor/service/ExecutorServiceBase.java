/*
 * Runs actions in a Selenium WebDriver session built from a browser string and an optional hub
 * URL. execute builds the driver lazily, passes each action to run, records its result and prints
 * a line; run maps the target through rootRegexMap and dispatches on the command. rootRegexMap
 * must be set before execute.
 */
package chl.executor.service;

import chl.core.action.ChlAction;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.RemoteWebDriverBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ExecutorServiceBase implements ExecutorService {
    protected ExeContext context;
    protected Map<String, String> rootRegexMap;
    protected RemoteWebDriverBuilder builder = RemoteWebDriver.builder();
    protected WebDriver driver;

    public ExecutorServiceBase(String hubUrl, String browserString, String workspacePath){
        // The first word is the browser name, the rest browser arguments: "chrome --headless=new
        // --no-sandbox" gives browserName chrome and two arguments.
        String[] items = browserString.split(" ");
        ChromeOptions options = new ChromeOptions();
        options.setCapability("browserName", items[0]);
        builder.oneOf(options.addArguments(Arrays.copyOfRange(items, 1, items.length)));
        if (hubUrl != null)
            builder.address(hubUrl);
        context = new ExeContext(workspacePath);
    }

    public ExeContext getContext() {
        return context;
    }

    public void setRootRegexMap(Map<String, String> rootRegexMap) {
        this.rootRegexMap = rootRegexMap;
    }

    public void execute(List<ChlAction> actions, String token){
        if (driver == null)
            driver = builder.build();
        for (ChlAction action: actions) {
            try {
                run(action);
                action.setResult(true, "PASSED");
            } catch (Exception e) {
                // A failure does not stop the loop; only the message's first line is kept, and a
                // null message becomes "null".
                action.setResult(false, String.valueOf(e.getMessage()).split("\\R")[0]);
            }
            System.out.println(token + " " + action.getCommand() + ": " + action.getMessage());
        }
        // Quitting and clearing the driver makes the next execute open a new session, while the
        // live executor keeps its page between calls.
        if (this != ExeBoss.liveExecutor) {
            driver.quit();
            driver = null;
        }
    }

    protected void run(ChlAction action){
        // The lookup key is the lowercased target, so map keys must be lowercase: "HOME" finds
        // "home", and an unmatched target is used unchanged.
        String target = rootRegexMap.getOrDefault(String.valueOf(action.getTarget()).toLowerCase(), action.getTarget());
        switch (action.getCommand()) {
            case "open" -> driver.get(target);
            case "click" -> driver.findElement(By.cssSelector(target)).click();
            case "type" -> driver.findElement(By.cssSelector(target)).sendKeys(action.getValue());
            case "check" -> {
                String text = driver.findElement(By.cssSelector(target)).getText();
                // Substring test: page text "start" with value "no such" fails as "start lacks no
                // such".
                if (!text.contains(action.getValue()))
                    throw new IllegalStateException(text + " lacks " + action.getValue());
            }
            default -> throw new IllegalArgumentException("Unknown command " + action.getCommand());
        }
    }
}
