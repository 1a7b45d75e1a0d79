package com.vivo.ad.model;

/** Extra values a report carries. */
public class ReportExtraInfo {
}
