package com.vivo.mobilead.model;

/** Report values of an ad. */
public class ReportInfo {
}
