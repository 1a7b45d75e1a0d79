package com.vivo.mobilead.model;

/** Report values of an ad. */
public class ReportInfo {
    /** The detail of a page-progress report. */
    public static class Detail {
    }
}
