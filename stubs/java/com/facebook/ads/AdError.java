// Stand-in for the Facebook Audience Network SDK: the error an ad request answers with.
package com.facebook.ads;

/**
 * No code or message here, unlike the SDK's AdError with getErrorCode and getErrorMessage.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
