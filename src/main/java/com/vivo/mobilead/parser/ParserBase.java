package com.vivo.mobilead.parser;

/** Common base of the ad SDK's response parsers. */
public class ParserBase {
    /** Kinds of report the ads send (distinct tags: the server's numbers are not in the source). */
    public static class ReportTypes {
        public static final Integer TYPE_CLICK = 1;
        public static final Integer REWARD = 2;
    }
}
