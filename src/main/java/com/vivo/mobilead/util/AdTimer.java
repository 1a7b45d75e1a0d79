package com.vivo.mobilead.util;

/** An ad's timer; the reward view only holds it so far. */
public class AdTimer {
}
