package com.vivo.mobilead.report.config;

/** The scene a report is made in. */
public class ReportScene {
    public static final int CURRENT = 1;
}
