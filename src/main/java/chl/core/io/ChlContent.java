/*
 * Base for named script content holding its lines; subclasses fill lines, as there is no setter.
 */
package chl.core.io;

import java.util.List;

public class ChlContent {
    protected String name;
    protected List<String> lines;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getLines() {
        return lines;
    }
}
