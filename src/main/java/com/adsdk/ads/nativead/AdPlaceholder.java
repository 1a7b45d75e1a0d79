/*
 * Empty public class with no fields or methods, so it can serve only as a type.
 */
package com.adsdk.ads.nativead;

public class AdPlaceholder {
}
