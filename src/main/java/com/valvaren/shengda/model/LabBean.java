/*
 * Wraps a single list of label strings behind a getter.
 */
package com.valvaren.shengda.model;

import java.util.List;

public class LabBean {
    private List<String> labels;

    public List<String> getLabels() { return labels; }
}
