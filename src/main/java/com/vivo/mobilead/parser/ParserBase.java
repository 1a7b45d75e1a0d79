package com.vivo.mobilead.parser;

/** Common base of the ad SDK's response parsers. */
public class ParserBase {
}
