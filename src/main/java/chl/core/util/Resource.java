/*
 * Static helpers for reading files and filtering text.
 */
package chl.core.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class Resource {

    public static List<String> readFile(String path){
        try {
            return Files.readAllLines(Path.of(path));
        } catch (IOException e) {
            // I/O failures surface unchecked, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    public static String toANSI(String text){
        // Drops every character above U+00FF, keeping only the Latin-1 range.
        return text.replaceAll("[^\\x00-\\xFF]", "");
    }
}
