/*
 * Reads one Android system property by running the "getprop" command. It returns the first output
 * line, or null when starting the process or reading its output throws IOException.
 */
package com.netease.nim.uikit.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class VivoUtil {
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 4096);
            // readLine yields null when the command prints nothing, and getVivoType then treats
            // the result as empty and returns -1.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            // Closing here as well covers the path where readLine throws; a second close on an
            // already closed reader has no effect.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }
}
